package com.dradatro.android.common.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the app's main screen once it is set up, without keeping it alive.
 */
public final class ActivityUtils {

    private static WeakReference<Activity> mainActivity = new WeakReference<Activity>(null);

    private ActivityUtils() {
    }

    public static void initialize(Activity activity) {
        mainActivity = new WeakReference<Activity>(activity);
    }

    /** The main screen set up last, or null when it is gone. */
    public static Activity getMainActivity() {
        return mainActivity.get();
    }
}
