package com.dradatro.android.sixpack.tracking;

import android.content.Context;

import com.dradatro.android.common.ProjectConfiguration;

import app.ui.AnalyticsTracker;

/**
 * Hands out the tracker for purchase and login events. Both are reported as events of the app's
 * tracking reporter (the one ProjectConfiguration returns), so they go wherever its screens go.
 */
public final class SixpackTrackerProvider {

    private static final Tracker TRACKER = new Tracker();

    private SixpackTrackerProvider() {
    }

    public static Tracker getSixpackTracker2() {
        return TRACKER;
    }

    public static final class Tracker {

        /**
         * A completed purchase of the pro product; the label says where it was bought from and may
         * be null.
         */
        public void reportPurchase(Context context, String label) {
            AnalyticsTracker reporter = ProjectConfiguration.getInstance().getTrackingReporter();
            if (reporter != null) {
                reporter.trackEvent(context, "purchase", "pro", label, null);
            }
        }

        /**
         * A login; the label names the login type and may be empty.
         */
        public void trackLogin(Context context, String label) {
            AnalyticsTracker reporter = ProjectConfiguration.getInstance().getTrackingReporter();
            if (reporter != null) {
                reporter.trackEvent(context, "login", "login", label, null);
            }
        }
    }
}
