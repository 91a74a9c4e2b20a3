// Stand-in for the support library's ActionBarActivity, removed from appcompat-v7 in 26 (the build uses
// appcompat-v7 28.0.0). As in its last release it is just an AppCompatActivity.
package android.support.v7.app;

@Deprecated
public class ActionBarActivity extends AppCompatActivity {
}
