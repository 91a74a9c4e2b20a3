package com.dradatro.android.common.ui.activities.base;

/**
 * Base of the common screens that host fragments.
 */
public abstract class DradatroBaseFragmentActivity extends DradatroBaseActivity {
}
