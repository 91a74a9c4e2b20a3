package com.dradatro.android.common.settings;

import com.dradatro.android.common.util.settings.SettingsInitializer;

/**
 * App state flags kept across starts: a logout still to be finished, the pending gold welcome,
 * and whether the voice coach language and its updates were checked.
 */
public class AppSettings {

    public static final String KEY_LOGOUT_PENDING = "LogoutPending";
    public static final String KEY_GOLD_WELCOME_PENDING = "GoldWelcomePending";
    public static final String KEY_VOICE_LANGUAGE_CHECKED = "VoiceLanguageChecked";
    public static final String KEY_VOICE_UPDATE_CHECKED = "VoiceUpdateChecked";

    public final SettingsInitializer<Boolean> logoutPending =
            new SettingsInitializer<Boolean>(Boolean.class, KEY_LOGOUT_PENDING, false);
    public final SettingsInitializer<Boolean> goldWelcomePending =
            new SettingsInitializer<Boolean>(Boolean.class, KEY_GOLD_WELCOME_PENDING, false);
    public final SettingsInitializer<Boolean> voiceLanguageChecked =
            new SettingsInitializer<Boolean>(Boolean.class, KEY_VOICE_LANGUAGE_CHECKED, false);
    public final SettingsInitializer<Boolean> voiceUpdateChecked =
            new SettingsInitializer<Boolean>(Boolean.class, KEY_VOICE_UPDATE_CHECKED, false);
}
