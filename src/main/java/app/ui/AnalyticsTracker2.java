package app.ui;

@SuppressWarnings("ALL")
public final class AnalyticsTracker2 {
    public static AnalyticsTracker2 instance;
    public AnalyticsTracker implementation = new NoOpTracker();
}
