package com.dradatro.android.common.sharing.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dradatro.android.common.facebook.FacebookApp;

import app.ui.FacebookSessions;

/**
 * Keeps the social network sessions used for sharing in step with the screens: passes activity
 * results on to the Facebook session, and tells whether a valid session exists.
 */
public final class SharingManager {

    private static SharingManager instance;

    private final Context context;

    private SharingManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SharingManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharingManager(context);
        }
        return instance;
    }

    private FacebookApp facebook() {
        return FacebookSessions.getInstance(context);
    }

    /** Called when a screen that shares comes to the front; nothing needs refreshing here. */
    public void onResume(Activity activity) {
    }

    /** Called when a screen that shares leaves the front. */
    public void onPause(Activity activity) {
    }

    /** Hands the result of a sign-in or share dialog to the Facebook session. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        facebook().onActivityResult(activity, requestCode, resultCode, data);
    }

    public boolean hasValidSession(Context context) {
        return facebook().hasValidSession(context);
    }

    /** Ends the social network sessions. */
    public void logout() {
        facebook().logout();
    }
}
