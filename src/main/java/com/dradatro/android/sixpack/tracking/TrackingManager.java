package com.dradatro.android.sixpack.tracking;

import android.content.Context;

import com.dradatro.android.common.ProjectConfiguration;

import app.ui.AnalyticsTracker;

/**
 * Reports screen views of the app's screens to the tracking reporter of the project
 * configuration.
 */
public final class TrackingManager {

    private static final TrackingManager INSTANCE = new TrackingManager();

    private TrackingManager() {
    }

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    public void trackScreen(Context context, String screenName) {
        AnalyticsTracker reporter = ProjectConfiguration.getInstance().getTrackingReporter();
        if (reporter != null) {
            reporter.trackScreen(context, screenName);
        }
    }

    /**
     * Same as trackScreen.
     */
    public void reportScreen(Context context, String screenName) {
        trackScreen(context, screenName);
    }
}
