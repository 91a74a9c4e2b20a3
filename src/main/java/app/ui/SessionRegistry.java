package app.ui;

/**
 * The one registry of the login sessions; the login model touches it when a login flow ends so it
 * exists from then on.
 */
public final class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();

    private SessionRegistry() {
    }
}
