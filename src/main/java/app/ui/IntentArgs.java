package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

/**
 * An activity that shows one fragment, made by createFragment, below the action bar. The
 * fragment's arguments travel as the intent's extras.
 */
public abstract class IntentArgs extends ActionBarHostActivity {

    protected abstract Fragment createFragment();

    /** The arguments carried by an intent that opens such a screen. */
    public static Bundle fromIntent(Intent intent) {
        return intent == null ? null : intent.getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (findViewById(R.id.activity_base_fragment_content) == null) {
            FrameLayout fragmentContainer = new FrameLayout(this);
            fragmentContainer.setId(R.id.activity_base_fragment_content);
            setContentView(fragmentContainer);
        }
        // after a restore the fragment manager brings the fragment back by itself
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_base_fragment_content, createFragment()).commit();
        }
    }
}
