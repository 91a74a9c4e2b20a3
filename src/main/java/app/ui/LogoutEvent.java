package app.ui;

/**
 * Event posted after the user has been logged out.
 */
public class LogoutEvent {
}
