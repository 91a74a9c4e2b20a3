/*
 * Application object that hands shared services to the rest of the app through provider
 * interfaces. The tracker and startup configs are created fresh on each call, and the app tracker
 * and crash reporter come from their singletons. The login config is read from the app
 * configuration and cached. Activity starts and the app's return to the foreground go to
 * ForegroundTracker after the base class has handled them.
 */
package com.dradatro.android.sixpack.lite;

import android.app.Activity;

import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import shared.AppConfigManager;
import app.ui.AppStartConfigProvider;
import shared.AppTracker;
import shared.AppTrackerProvider;
import app.ui.CrashReporter;
import shared.ForegroundTracker;
import app.ui.LoginConfig;
import shared.LoginConfigProvider;
import app.ui.Logger;
import shared.StartupConfig;
import app.ui.TrackerConfig;
import shared.TrackerConfigProvider;

public class SixpackApplication extends DradatroBaseApplication implements TrackerConfigProvider, AppStartConfigProvider, AppTrackerProvider, LoginConfigProvider {
    private LoginConfig loginConfig;

    @Override
    public final TrackerConfig getTrackerConfig() {
        return new TrackerConfig(this);
    }

    @Override
    public final StartupConfig getStartupConfig() {
        return new StartupConfig();
    }

    @Override
    public final AppTracker getAppTracker() {
        return AppTracker.getInstance();
    }

    @Override
    protected final void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        ForegroundTracker.onActivityStarted(activity);
    }

    @Override
    public final CrashReporter getCrashReporter() {
        return CrashReporter.getInstance();
    }

    @Override
    protected final void onAppEntersForeground(Activity activity) {
        super.onAppEntersForeground(activity);
        // A failure in foreground tracking is logged and swallowed, so the base class's foreground
        // handling, which already ran, is not undone and nothing propagates.
        try {
            ForegroundTracker.onAppEntersForeground(activity);
        } catch (Exception e) {
            Logger.forName("SixpackApplication").error(e, "onAppEntersForeground");
        }
    }

    @Override
    public final LoginConfig getLoginConfig() {
        if (this.loginConfig == null) {
            // Requires appConfig to be a ThreeDAppsConfiguration. A non-null result is kept, so
            // later calls skip the lookup.
            this.loginConfig = ((ThreeDAppsConfiguration) AppConfigManager.getInstance().appConfig).getLoginConfig();
        }
        return this.loginConfig;
    }
}
