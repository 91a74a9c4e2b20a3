package app.ui;

/**
 * Build settings the app runs with: whether it is a debug build, logs, and talks to the staging
 * servers.
 */
public final class RuntimeConfig {
    public final boolean debug;
    public final boolean loggingEnabled;
    public final boolean staging;

    public RuntimeConfig(boolean debug, boolean loggingEnabled, boolean staging) {
        this.debug = debug;
        this.loggingEnabled = loggingEnabled;
        this.staging = staging;
    }
}
