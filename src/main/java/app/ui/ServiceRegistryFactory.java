package app.ui;

import com.dradatro.android.appcontextprovider.RtApplication;

/**
 * Sets up the network service registry with the running application's network configuration.
 */
public final class ServiceRegistryFactory {

    private ServiceRegistryFactory() {
    }

    public static ServiceRegistry createServiceRegistry() {
        ServiceRegistry.init(RtApplication.getInstance());
        return new ServiceRegistry();
    }
}
