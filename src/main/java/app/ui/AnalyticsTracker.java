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
    void trackWithParams(DataEvent event);

    default void reportScreenView(Context context, String screen) {
        trackScreen(context, screen);
    }

    default void reportEvent(Context context, String category, String action, String label, Long value) {
        trackEvent(context, category, action, label, value);
    }

    /**
     * Reports a click on the go-pro offer with where it was opened from; setUserId is the member
     * that records it (CommonTracker tracks it as go_pro/click with that source).
     */
    default void reportUpgradeClick(Context context, String source) {
        setUserId(context, source);
    }
}
