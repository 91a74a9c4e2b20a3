/*
 * Singleton that reports analytics settings. Whether analytics is on comes from a stored remote
 * setting, while the target app branch and the application token come from
 * ThreeDAppsConfiguration.
 */
package app.ui;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

public class AppInfoProvider extends ApmConfig {
    /**
     * Kept volatile with the double check below, so a single instance is created and published
     * safely across threads.
     */
    private static volatile AppInfoProvider instance;

    public static AppInfoProvider getInstance() {
        if (instance == null) {
            synchronized (AppInfoProvider.class) {
                if (instance == null) {
                    instance = new AppInfoProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public final boolean isAnalyticsEnabled() {
        // Creates the shared settings holder on first use so the get below never dereferences
        // null.
        if (AppState.settings == null) {
            AppState.settings = new UsageState();
        }
        return AppState.settings.remoteSettingEnableNewRelic.get().booleanValue();
    }

    @Override
    public final String getTargetAppBranch2() {
        return ThreeDAppsConfiguration.getInstance().getTargetAppBranch();
    }

    @Override
    public final String getNewRelicToken() {
        return ThreeDAppsConfiguration.getInstance().getNewrelicApplicationToken();
    }
}
