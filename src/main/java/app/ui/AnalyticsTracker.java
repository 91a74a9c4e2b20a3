package app.ui;

import android.content.Context;

/**
 * Analytics facade; NoOpTracker shows that every call may do nothing.
 */
public interface AnalyticsTracker {
    void setUserId(Context context, String userId);

    void setUserLevel(Context context, int level);

    void setVersion(int version);

    void startSession(Context context);

    void trackEvent(Context context, String category, String action, String label, Long value);

    @Deprecated
    void trackLegacyEvent(Context context, String event);

    void trackScreen(Context context, String screen);

    void trackValue(Context context, int value, String label);

    @Deprecated
    void trackWithParams(TrackingParams params);
}
