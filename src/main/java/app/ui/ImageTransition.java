package app.ui;

/**
 * How a loaded image replaces the placeholder (no transition or a cross-fade); the loader backend
 * maps each kind onto its own transition options.
 */
public interface ImageTransition {
}
