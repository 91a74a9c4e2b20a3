package com.dradatro.android.common.ui.activities.base;

import app.ui.BaseActivity;

/**
 * Base of the common screens: an app activity that sets its content from a layout resource.
 */
public abstract class DradatroBaseActivity extends BaseActivity {

    /** Sets the screen's content from the layout. */
    protected void setContentLayout(int layoutResId) {
        setContentView(layoutResId);
    }
}
