package com.dradatro.android.sixpack.lite;

import com.dradatro.android.common.util.DradatroBaseApplication;

import app.ui.AppInitializer;
import app.ui.AppStartConfigProvider;
import app.ui.AppTagsProvider;
import app.ui.DefaultNetworkConfiguration;
import app.ui.DependencyProvider;
import app.ui.ExceptionSubscriber;
import app.ui.Logger;
import app.ui.NetworkConfiguration;
import app.ui.NetworkConfigurationProvider;
import app.ui.RtApplicationConfig;
import app.ui.RuntimeConfig;
import app.ui.RuntimeConfigFactory;
import app.ui.ServiceRegistry;
import app.ui.ServiceRegistryFactory;

/**
 * Base application wiring network, runtime, service and exception setup for the app; all hooks are
 * final.
 */
public abstract class ThreeDApplication extends DradatroBaseApplication implements NetworkConfigurationProvider,
        RtApplicationConfig, AppStartConfigProvider, DependencyProvider
{

    @Override
    public final NetworkConfiguration getNetworkConfiguration() {
        return new DefaultNetworkConfiguration(this);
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
        return new AppInitializer();
    }

    /**
     * The background hook calls onAppOpen and the foreground hook calls onAppClose; keep the
     * pairing as is when changing either. Only the foreground call is guarded against exceptions.
     */
    @Override
    protected final void onAppEntersBackground() {
        super.onAppEntersBackground();
        AppTagsProvider.onAppOpen();
    }

    @Override
    protected final void onAppEntersForeground() {
        super.onAppEntersForeground();
        try {
            AppTagsProvider.onAppClose();
        } catch (Exception e) {
            Logger.getLogger("SixpackApplication").error(e, "onAppEntersForeground");
        }
    }

}
