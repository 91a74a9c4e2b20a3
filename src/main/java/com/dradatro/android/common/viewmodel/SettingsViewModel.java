package com.dradatro.android.common.viewmodel;

import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

/**
 * Groups the settings of the app; each group is made on first request. Apps extend it to make
 * their own subclasses of the groups.
 */
public class SettingsViewModel {

    protected GeneralSettings generalSettings;
    protected VoiceFeedbackSettings voiceFeedbackSettings;
    protected AppSettings appSettings;
    protected User userSettings;

    public GeneralSettings getGeneralSettings() {
        if (generalSettings == null) {
            generalSettings = new GeneralSettings();
        }
        return generalSettings;
    }

    public VoiceFeedbackSettings getVoiceFeedbackSettings() {
        if (voiceFeedbackSettings == null) {
            voiceFeedbackSettings = VoiceFeedbackSettings.get();
        }
        return voiceFeedbackSettings;
    }

    public AppSettings getAppSettings() {
        if (appSettings == null) {
            appSettings = new AppSettings();
        }
        return appSettings;
    }

    public User getUserSettings() {
        if (userSettings == null) {
            userSettings = new User();
        }
        return userSettings;
    }
}
