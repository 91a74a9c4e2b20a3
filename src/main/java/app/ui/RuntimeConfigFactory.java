package app.ui;

/**
 * Reads the runtime settings of this build.
 */
public final class RuntimeConfigFactory {

    private RuntimeConfigFactory() {
    }

    public static RuntimeConfig createRuntimeConfig() {
        return new RuntimeConfig(BuildEnvironment.isDebug(), BuildEnvironment.isLoggingEnabled(), BuildEnvironment.isStaging());
    }
}
