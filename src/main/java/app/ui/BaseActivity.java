package app.ui;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Base of the app's activities; gives access to the screen's toolbar.
 */
public abstract class BaseActivity extends ActionBarHostActivity {

    /**
     * The toolbar of the current layout (view id "toolbar"), or null when it has none.
     */
    public Toolbar getToolbar() {
        View view = findViewById(R.id.toolbar);
        return view instanceof Toolbar ? (Toolbar) view : null;
    }

    /** This screen as the activity that dialogs and intents of its rules are built on. */
    public Activity getActivity() {
        return this;
    }
}
