package app.ui;

/**
 * Short way to the app's tagged {@link Logger}.
 */
public final class AppLog {

    private AppLog() {
    }

    public static Logger forTag(String tag) {
        return Logger.forTag(tag);
    }

    public static Logger getLogger(String tag) {
        return Logger.getLogger(tag);
    }

    public static Logger tag(String tag) {
        return Logger.tag(tag);
    }
}
