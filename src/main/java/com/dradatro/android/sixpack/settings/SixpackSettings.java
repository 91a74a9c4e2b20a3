package com.dradatro.android.sixpack.settings;

import com.dradatro.android.common.settings.AppSettings;

import app.ui.Pref;

/**
 * Entry point to the settings groups of the app: the training plan, the app-wide flags and the
 * flags of the first start. Each group is created on first use and shared.
 */
public final class SixpackSettings {

    /**
     * Flags of the first start: whether the partner settings are to be shown once, and whether the
     * sessions recorded without a user were offered for import.
     */
    public static final class StartupSettings {
        public final Pref<Boolean> showPartnerSettings = new Pref<Boolean>(Boolean.class, "startupShowPartnerSettings", Boolean.FALSE);
        public final Pref<Boolean> dataImported = new Pref<Boolean>(Boolean.class, "startupDataImported", Boolean.FALSE);
    }

    private static PlanSettings planSettings;
    private static AppSettings appSettings;
    private static StartupSettings startupSettings;

    private SixpackSettings() {
    }

    public static synchronized PlanSettings getPlanSettings() {
        if (planSettings == null) {
            planSettings = new PlanSettings();
        }
        return planSettings;
    }

    public static synchronized AppSettings getAppSettings() {
        if (appSettings == null) {
            appSettings = new AppSettings();
        }
        return appSettings;
    }

    public static synchronized StartupSettings getStartupSettings() {
        if (startupSettings == null) {
            startupSettings = new StartupSettings();
        }
        return startupSettings;
    }
}
