package app.ui;

/**
 * Web addresses of the docomo ID connection.
 */
public final class DocomoUrls {
    /** Help page for connecting a docomo ID, opened from the partner settings. */
    public static final String supportUrl = "https://help.app.example/docomo";

    private DocomoUrls() {
    }
}
