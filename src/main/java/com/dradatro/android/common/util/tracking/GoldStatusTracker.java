package com.dradatro.android.common.util.tracking;

import android.content.Context;
import android.util.Log;

/**
 * Tracks the screens and events around the gold membership (which screen was seen, where an
 * upgrade started). The app reports no analytics here, so the records go to the log.
 */
public final class GoldStatusTracker {

    private static final String TAG = "GoldStatusTracker";
    private static final GoldStatusTracker instance = new GoldStatusTracker();

    private GoldStatusTracker() {
    }

    public static GoldStatusTracker getInstance() {
        return instance;
    }

    public void trackScreen(Context context, String screenName) {
        Log.d(TAG, "screen " + screenName);
    }

    public void trackScreenView(Context context, String screenName) {
        trackScreen(context, screenName);
    }

    /** Records an event of a screen: its kind, the screen's key and two flags of it. */
    public void trackEvent(Context context, int event, boolean gold, String key, boolean flag) {
        Log.d(TAG, "event " + event + " " + key + " gold=" + gold + " flag=" + flag);
    }

    /** Records where an upgrade to gold was started from. */
    public void trackUpgradeSource(Context context, String source) {
        Log.d(TAG, "upgrade source " + source);
    }
}
