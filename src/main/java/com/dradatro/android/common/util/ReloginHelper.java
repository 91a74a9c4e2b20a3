package com.dradatro.android.common.util;

import android.app.Activity;

import app.ui.SsoUiHelper;

/**
 * Finishes a pending logout: tells the user that the login has expired, logs the user out and
 * leads back to the login screen.
 */
public final class ReloginHelper {

    public void relogin(Activity activity) {
        SsoUiHelper.showReloginDialog(activity);
    }
}
