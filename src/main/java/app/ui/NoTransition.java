package app.ui;

/**
 * The loaded image replaces the placeholder at once.
 */
public class NoTransition implements ImageTransition {
}
