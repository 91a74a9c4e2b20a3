package com.dradatro.android.common.ui.activities.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

/**
 * A screen that shows just one fragment, made by the subclass, filling the window.
 */
public class DradatroEmptyFragmentActivity extends DradatroBaseFragmentActivity {

    private static final String FRAGMENT_TAG = "content";

    /** Makes the fragment the screen shows; by default the one getFragment holds. */
    protected Fragment createFragment() {
        return getFragment();
    }

    /** The fragment the screen shows, for subclasses that make it before onCreate. */
    protected Fragment getFragment() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        // After recreation the fragment manager has put the fragment back already.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(container.getId(), fragment, FRAGMENT_TAG)
                        .commit();
            }
        }
    }
}
