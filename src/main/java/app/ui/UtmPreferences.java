package app.ui;

/**
 * The campaign (utm_*) values of the install referrer, kept in the app's preferences, and the
 * time in seconds at which they were stored.
 */
public final class UtmPreferences {

    public static final Pref<String> source = new Pref<>(String.class, "utm_source", null);
    public static final Pref<String> campaign = new Pref<>(String.class, "utm_campaign", null);
    public static final Pref<String> medium = new Pref<>(String.class, "utm_medium", null);
    public static final Pref<String> content = new Pref<>(String.class, "utm_content", null);
    public static final Pref<String> term = new Pref<>(String.class, "utm_term", null);
    public static final Pref<String> timestamp = new Pref<>(String.class, "utm_timestamp", null);

    private UtmPreferences() {
    }
}
