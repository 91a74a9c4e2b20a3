package com.dradatro.android.sixpack.activities;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.android.appstart.StartActivity;

/**
 * Starts the login flow from the login screen: the app's start screen runs the login (and the
 * screens that follow it), so the helper opens it and closes the calling screen.
 */
final class SixpackLoginHelper {
    private final Activity activity;

    SixpackLoginHelper(Activity activity) {
        this.activity = activity;
    }

    void start() {
        this.activity.startActivity(new Intent(this.activity, StartActivity.class));
        this.activity.finish();
    }
}
