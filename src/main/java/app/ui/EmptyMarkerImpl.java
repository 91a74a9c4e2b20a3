package app.ui;

/**
 * Empty implementation of {@link Marker}.
 */
public final class EmptyMarkerImpl implements Marker {}
