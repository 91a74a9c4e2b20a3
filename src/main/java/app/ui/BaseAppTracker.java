package app.ui;

import android.content.Context;

/**
 * Base of an app's own tracker: the common tracking plus the shorter names the app's screens use.
 */
public abstract class BaseAppTracker extends CommonTracker {

    public void trackScreenView(Context context, String screen) {
        trackScreen(context, screen);
    }

    public void trackView(Context context, String screen) {
        trackScreen(context, screen);
    }

    /**
     * Reports that the go-pro offer was shown, with where it was opened from.
     */
    public void reportGoProView(Context context, String source) {
        trackLegacyEvent(context, source);
    }
}
