package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.ui.activities.base.DradatroBaseActivity;

/**
 * Base of the apps' login screens; an app's login screen hands the user over to the app start,
 * which runs the login.
 */
public abstract class BaseLoginActivity extends DradatroBaseActivity {
}
