package app.ui;

/**
 * Posted when a Facebook login started from the sharing screen has succeeded.
 */
public final class FacebookLoginEvent {
}
