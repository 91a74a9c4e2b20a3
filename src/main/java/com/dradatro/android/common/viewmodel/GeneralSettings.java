package com.dradatro.android.common.viewmodel;

import com.dradatro.android.common.util.settings.SettingsInitializer;

/**
 * General settings of the app: app invites, the rating prompt and the version last started.
 */
public class GeneralSettings {

    public static final String KEY_APP_INVITES_COMPLETED = "AppInvitesCompleted";
    public static final String KEY_APP_INVITES_USERS = "AppInvitesUsers";
    public static final String KEY_APP_RATING_ENABLED = "AppRatingEnabled";
    public static final String KEY_APP_RATING_TIMESTAMP = "AppRatingTimestamp";
    public static final String KEY_APP_RATING_RATED_VERSION_CODE = "AppRatingRatedVersionCode";
    public static final String KEY_VERSION_CODE = "VersionCode";

    public SettingsInitializer<Integer> appInvitesCompleted;
    public SettingsInitializer<Integer> appInvitesUsers;
    public SettingsInitializer<Boolean> appRatingEnabled;
    public SettingsInitializer<Long> appRatingTimestamp;
    public SettingsInitializer<Integer> appRatingRatedVersionCode;
    public SettingsInitializer<Integer> versionCode;

    public GeneralSettings() {
        appInvitesCompleted = new SettingsInitializer<Integer>(Integer.class, KEY_APP_INVITES_COMPLETED, 0);
        appInvitesUsers = new SettingsInitializer<Integer>(Integer.class, KEY_APP_INVITES_USERS, 0);
        appRatingEnabled = new SettingsInitializer<Boolean>(Boolean.class, KEY_APP_RATING_ENABLED, true);
        appRatingTimestamp = new SettingsInitializer<Long>(Long.class, KEY_APP_RATING_TIMESTAMP, 0L);
        appRatingRatedVersionCode = new SettingsInitializer<Integer>(Integer.class, KEY_APP_RATING_RATED_VERSION_CODE, -1);
        versionCode = new SettingsInitializer<Integer>(Integer.class, KEY_VERSION_CODE, -1);
    }
}
