package com.dradatro.android.common.util.tracking;

import android.content.Context;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.util.DradatroBaseApplication;

import app.ui.AnalyticsTracker;

/**
 * Gives the common screens a reporter for screen views and events; it passes them to the
 * tracking reporter of the app's configuration.
 */
public final class TrackingReporterProvider {

    private static final TrackingReporterProvider instance = new TrackingReporterProvider();

    private TrackingReporterProvider() {
    }

    public static TrackingReporterProvider get() {
        return instance;
    }

    private static AnalyticsTracker tracker() {
        return ProjectConfiguration.getInstance().getTrackingReporter();
    }

    private static Context appContext() {
        return DradatroBaseApplication.getInstance2();
    }

    public void reportScreenView(Context context, String screenName) {
        AnalyticsTracker tracker = tracker();
        if (tracker != null) {
            tracker.reportScreenView(context, screenName);
        }
    }

    public void trackScreenView(Context context, String screenName) {
        reportScreenView(context, screenName);
    }

    /** Records an app event with a count, such as the app starts before rating. */
    public void trackEvent(String action, int value) {
        AnalyticsTracker tracker = tracker();
        if (tracker != null) {
            tracker.trackEvent(appContext(), "app", action, null, Long.valueOf(value));
        }
    }

    /** Records a round of app invites: how many rounds so far, and how many friends this time. */
    public void trackAppInvites(int completedInvites, int invitedCount) {
        AnalyticsTracker tracker = tracker();
        if (tracker != null) {
            tracker.trackEvent(appContext(), "app_invites", "invite", String.valueOf(completedInvites), Long.valueOf(invitedCount));
        }
    }

    /** Records how far the feature tour was paged. */
    public void trackWhatsNewProgress(int progress) {
        AnalyticsTracker tracker = tracker();
        if (tracker != null) {
            tracker.trackValue(appContext(), progress, "whats_new_progress");
        }
    }

    /** Records a finished registration with its login type. */
    public void reportRegistration(Context context, int loginType) {
        AnalyticsTracker tracker = tracker();
        if (tracker != null) {
            tracker.trackEvent(context, "user", "registration", String.valueOf(loginType), null);
        }
    }
}
