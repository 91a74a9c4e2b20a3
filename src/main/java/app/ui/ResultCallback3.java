package app.ui;

public interface ResultCallback3 {
    void onResult(AnalyticsEvent event);
}
