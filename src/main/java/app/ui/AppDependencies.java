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
        provider.getExceptionSubscriber().initialize(application);
    }
}
