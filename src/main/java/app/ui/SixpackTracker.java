/*
 * Analytics tracker whose session start does nothing and whose app name depends on whether the pro
 * configuration is active.
 */
package app.ui;

import android.content.Context;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

public final class SixpackTracker extends BaseAppTracker implements AnalyticsSettings {

    @Override
    public final void startSession(Context context) {

    }

    @Override
    public final String appName(Context context) {
        ThreeDAppsConfiguration config = ThreeDAppsConfiguration.getInstance();
        // Pro configurations report the pro app-name string, and all others the lite one.
        return context.getString(config.isPro()?
                com.dradatro.android.butttrainer.lite.R.string.flavor_google_analytics_app_name_pro:
                com.dradatro.android.butttrainer.lite.R.string.flavor_google_analytics_app_name_lite);
    }

}
