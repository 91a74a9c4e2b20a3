package com.dradatro.android.gold.session;

import app.ui.UserSettings2;

/**
 * Gold membership of the logged-in user, as the server last reported it.
 */
public final class GoldSession {

    private static GoldSession instance;

    private GoldSession() {
    }

    public static synchronized GoldSession getInstance() {
        if (instance == null) {
            instance = new GoldSession();
        }
        return instance;
    }

    public boolean isGoldUser() {
        UserSettings2 user = UserSettings2.getInstance();
        return user.isLoggedIn() && user.isGoldUser.get();
    }
}
