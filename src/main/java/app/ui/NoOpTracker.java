/*
 * An AnalyticsTracker whose every abstract method has an empty body. The interface's default
 * report methods forward to these, so they also record nothing. Passing this tracker wherever one
 * is required sends no events, screens, values or user data anywhere.
 */
package app.ui;

import android.content.Context;

public final class NoOpTracker implements AnalyticsTracker {
    @Override
    public final void trackEvent(Context context, String category, String action, String label, Long value) {
    }

    @Override
    public final void trackScreen(Context context, String screen) {
    }

    @Override
    public final void trackLegacyEvent(Context context, String event) {
    }

    @Override
    public final void trackWithParams(DataEvent event) {
    }

    @Override
    public final void setVersion(int version) {
    }

    @Override
    public final void setUserId(Context context, String userId) {
    }

    @Override
    public final void setUserLevel(Context context, int level) {
    }

    @Override
    public final void trackValue(Context context, int value, String label) {
    }

    @Override
    public final void startSession(Context context) {
    }
}
