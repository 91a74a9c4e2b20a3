package app.ui;

/**
 * Marker for the app's pluggable parts (an image transformation, a module that does nothing).
 */
public interface AppModule {
}
