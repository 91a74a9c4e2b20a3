package com.dradatro.android.sixpack.sync;

import android.content.Context;

import com.dradatro.android.webservice.Webservice;

import app.ui.AppPreferences;
import app.ui.SessionSyncCallback;
import app.ui.SessionSyncRequestFactory;
import app.ui.SessionPrefs;
import app.ui.WebserviceCallback;

/**
 * Syncs the training sessions with the server: the offline sessions of the current user go up,
 * the sessions changed on the server since the last sync come down and are merged into the
 * content provider, and the sync time is stored. The callback gets the server's answer, or the
 * error.
 */
public final class PlanSyncManager {

    private PlanSyncManager() {
    }

    public static void sync(Context context, WebserviceCallback callback) {
        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        Long lastSync = AppPreferences.sessionPrefs.lastSessionSync.get();
        Context applicationContext = context.getApplicationContext();
        Webservice.syncSession(new SessionSyncRequestFactory(applicationContext, lastSync), new SessionSyncCallback(applicationContext, callback));
    }
}
