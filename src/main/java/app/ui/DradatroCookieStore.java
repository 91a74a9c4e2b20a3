package app.ui;

/**
 * The cookie store shared by all REST clients of the app, so a session cookie set by one service
 * is sent by the others too.
 */
public final class DradatroCookieStore extends CookieStore {
    private static DradatroCookieStore instance;

    private DradatroCookieStore() {
    }

    public static synchronized DradatroCookieStore getInstance() {
        if (instance == null) {
            instance = new DradatroCookieStore();
        }
        return instance;
    }
}
