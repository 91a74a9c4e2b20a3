package app.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that start the login flow.
 */
public abstract class BaseLoginActivity extends AppCompatActivity {
}
