package app.ui;

/**
 * Provides an {@link AppStartConfig}.
 */

public interface AppStartConfigProvider {
    AppStartConfig getAppStartConfig();
}
