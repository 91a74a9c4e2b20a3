package app.ui;

/**
 * One attribute (name and value) of an analytics event.
 */
public final class AnalyticsParam {
    public final String key;
    public final Object value;

    public AnalyticsParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
