package app.ui;

/**
 * Tells that a training session has been completed; fragments reset their views on it.
 */
public final class SessionEvent {
}
