package com.dradatro.android.common;

/**
 * Access to the app's project configuration for the common screens, under the names they use.
 */
public class CommonAppConfig {

    private static CommonAppConfig instance;

    public static synchronized CommonAppConfig getInstance() {
        if (instance == null) {
            instance = new CommonAppConfig();
        }
        return instance;
    }

    public <T extends ProjectConfiguration> T getConfiguration() {
        return ProjectConfiguration.getInstance();
    }

    public <T extends ProjectConfiguration> T getAppConfiguration() {
        return ProjectConfiguration.getInstance();
    }

    public <T extends ProjectConfiguration> T getAppConfig() {
        return ProjectConfiguration.getInstance();
    }

    /** The URL of the terms of service page. */
    public String getTosUrl() {
        return getConfiguration().getLocalTermsUrl();
    }
}
