package com.dradatro.android.common.ui.helper;

import android.app.Activity;

import app.ui.RtApplicationConfig;

/**
 * Keeps a screen that was opened on its own from ending the app: when the screen was the first
 * of its task, leaving it opens the app's main screen.
 */
public class ActivityHelper {

    private final Activity activity;
    private boolean taskRoot;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        taskRoot = activity.isTaskRoot();
    }

    public void onBackPressed() {
        if (taskRoot) {
            activity.startActivity(((RtApplicationConfig) activity.getApplication()).getIntentFactory().createIntent());
        }
    }
}
