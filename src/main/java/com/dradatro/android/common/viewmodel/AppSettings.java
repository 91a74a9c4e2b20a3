package com.dradatro.android.common.viewmodel;

import com.dradatro.android.common.util.settings.SettingsInitializer;

/**
 * App state settings: start count, the rating and promo code switches the server sets, and
 * pending one-time actions.
 */
public class AppSettings {

    public static final String KEY_APP_START_COUNT = "AppStartCount";
    public static final String KEY_ALLOW_APP_RATING = "AllowAppRating";
    public static final String KEY_LOGIN_REQUIRED_FOR_PROMO_CODE = "loginRequiredForPromoCode";
    public static final String KEY_VOICE_FEEDBACK_INITIAL_DOWNLOAD = "VoiceFeedbackInitialDownload";
    public static final String KEY_GOLD_WELCOME_PENDING = "GoldWelcomePending";

    public SettingsInitializer<Integer> appStartCount;
    public SettingsInitializer<Boolean> allowAppRating;
    public SettingsInitializer<Boolean> loginRequiredForPromoCode;
    public SettingsInitializer<Boolean> voiceFeedbackInitialDownload;
    public SettingsInitializer<Boolean> goldWelcomePending;

    public AppSettings() {
        appStartCount = new SettingsInitializer<Integer>(Integer.class, KEY_APP_START_COUNT, 0);
        allowAppRating = new SettingsInitializer<Boolean>(Boolean.class, KEY_ALLOW_APP_RATING, true);
        loginRequiredForPromoCode = new SettingsInitializer<Boolean>(Boolean.class, KEY_LOGIN_REQUIRED_FOR_PROMO_CODE, false);
        voiceFeedbackInitialDownload = new SettingsInitializer<Boolean>(Boolean.class, KEY_VOICE_FEEDBACK_INITIAL_DOWNLOAD, true);
        goldWelcomePending = new SettingsInitializer<Boolean>(Boolean.class, KEY_GOLD_WELCOME_PENDING, false);
    }
}
