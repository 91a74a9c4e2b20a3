/*
 * Supplies the configuration objects that the app.ui framework asks for through the interfaces
 * listed below, and ties app start-up and foreground/background events to it. All the overrides
 * are final, so subclasses cannot change this wiring, and most create a new object on each call.
 */
package com.dradatro.android.sixpack.lite;

import com.dradatro.android.common.util.DradatroBaseApplication;

import android.content.Intent;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import app.ui.AppComponent;
import app.ui.AppDependencies;
import app.ui.MainScreenIntentFactory;
import app.ui.ApmConfig;
import app.ui.ApmConfigProvider;
import app.ui.AppInfoProvider;
import app.ui.AppInitializer;
import app.ui.AppStartConfigProvider;
import app.ui.AppTagsProvider;
import app.ui.HubsConfig;
import app.ui.DependencyProvider;
import app.ui.ExceptionSubscriber;
import app.ui.Logger;
import app.ui.NetworkConfiguration;
import app.ui.ConfigurationProvider;
import app.ui.RtApplicationConfig;
import app.ui.RuntimeConfig;
import app.ui.RuntimeConfigFactory;
import app.ui.ServiceRegistry;
import app.ui.ServiceRegistryFactory;

public abstract class ThreeDApplication extends DradatroBaseApplication implements ConfigurationProvider,
        RtApplicationConfig, AppStartConfigProvider, DependencyProvider, ApmConfigProvider
{

    @Override
    public final ApmConfig getApmConfig() {
        // Returns the shared AppInfoProvider instance rather than a new object.
        return AppInfoProvider.getInstance();
    }

    @Override
    public final NetworkConfiguration getNetworkConfiguration() {
        // Builds a new network configuration bound to this application on every call.
        return new HubsConfig(this);
    }

    @Override
    public final RuntimeConfig getRuntimeConfig() {
        return RuntimeConfigFactory.createRuntimeConfig();
    }

    @Override
    public final ServiceRegistry getServiceRegistry() {
        return ServiceRegistryFactory.createServiceRegistry();
    }

    @Override
    public final ExceptionSubscriber getExceptionSubscriber() {
        // AppInitializer serves as the exception subscriber, created fresh per call.
        return new AppInitializer();
    }

    /**
     * The start screen opens the main screen the flavour configuration names.
     */
    @Override
    public final MainScreenIntentFactory getIntentFactory() {
        return new MainScreenIntentFactory() {
            @Override
            public Intent createIntent() {
                // The main activity class is read from the configuration when the intent is
                // created, not when the factory is built.
                return new Intent(ThreeDApplication.this, ThreeDAppsConfiguration.getInstance().getMainActivityClass());
            }
        };
    }

    @Override
    public final AppComponent getAppComponent() {
        // Delegates to createComponent for each request.
        return createComponent();
    }

    /**
     * Makes sure the app's dependencies are set up before start-up actions run.
     */
    @Override
    public final void configure() {
        initializeOnce();
    }

    @Override
    public final AppDependencies getDependencies() {
        // Gives the framework a new dependency holder wrapping this application.
        return new AppDependencies(this);
    }

    /**
     * The background hook calls onAppClose and the foreground hook calls onAppOpen. Only the
     * foreground call is guarded against exceptions.
     */
    @Override
    public final void onAppEntersBackground() {
        super.onAppEntersBackground();
        AppTagsProvider.onAppClose();
    }

    @Override
    public final void onAppEntersForeground() {
        super.onAppEntersForeground();
        try {
            AppTagsProvider.onAppOpen();
        } catch (Exception e) {
            // A failure while tagging the app as open is logged under the "SixpackApplication"
            // tag, so it does not break the switch to the foreground.
            Logger.getLogger("SixpackApplication").error(e, "onAppEntersForeground");
        }
    }

}
