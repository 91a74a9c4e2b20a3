/*
 * ServiceRegistry.init requires the application context to implement this and reads the
 * configuration from it once.
 */
package app.ui;

/**
 * Implemented by the Application to supply the network configuration.
 */

public interface ConfigurationProvider {
    NetworkConfiguration getNetworkConfiguration();
}
