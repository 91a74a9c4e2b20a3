package app.ui;

import com.dradatro.android.common.util.DradatroBaseApplication;

/**
 * Start-up of the app, run once when the application is created: hands the application to the
 * start-up handler the application provides.
 */
public final class AppDependencies {
    private final DependencyProvider provider;

    public AppDependencies(DependencyProvider provider) {
        this.provider = provider;
    }

    public void inject(DradatroBaseApplication application) {
        // the network service registry (Retrofit endpoints) is set up with the app's network
        // configuration before anything uses it
        provider.getServiceRegistry();
        provider.getExceptionSubscriber().initialize(application);
    }
}
