package com.dradatro.android.common.util.tracking;

import app.ui.UserSettings2;

/**
 * Tells the screens that watch the login state that no user is logged in.
 */
public final class SessionHelper {

    private SessionHelper() {
    }

    public static void onUserLoggedOut() {
        UserSettings2.getInstance().loginState.set(false);
    }
}
