package common;

import app.ui.UserSettings2;

/**
 * The signed-in user's session.
 */
public final class SessionManager {
    private static SessionManager instance;

    public final Session session = new Session();

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static final class Session {
        public Long getUserId() {
            return UserSettings2.getInstance().userId.get();
        }
    }
}
