package app.ui;

import com.apptimize.Apptimize;

/**
 * Reports named conversion events (premium purchases, trial starts) to the A/B-testing service,
 * where they count as goals of the running experiments.
 */
public final class EventTracker {
    public static EventTracker instance;

    public final void trackEvent(String eventName) {
        Apptimize.track(eventName);
    }
}
