package app.ui;

/**
 * The loaded image fades in over the placeholder.
 */
public class CrossFadeTransition implements ImageTransition {
}
