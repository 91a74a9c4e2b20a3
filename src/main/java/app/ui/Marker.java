package app.ui;

/**
 * An empty marker interface.
 */
public interface Marker {}
