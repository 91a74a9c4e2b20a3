package app.ui;

@SuppressWarnings("ALL")
public final class AnalyticsTrackerHolder {
    public static AnalyticsTrackerHolder instance;
    public AnalyticsTracker implementation = new NoOpTracker();
}
