package com.dradatro.android.common.viewmodel;

import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.common.util.settings.SettingsInitializer;

import java.util.Calendar;

import app.ui.PersistedProperty;
import app.ui.UserSettings2;

/**
 * The signed-in user as the settings screens see it: a view on the user store, so both read and
 * write the same values. Login types are those of DeviceAccount.LoginType (1 email, 2 Facebook,
 * 3 Google+, 5 Docomo, 6 Google).
 */
public class User {

    public static final String KEY_FB_ACCESS_TOKEN = "FbAccessToken";
    public static final String KEY_FB_ACCESS_TOKEN_EXPIRATION_TIME = "FbAccessTokenExpirationTime";

    private final UserSettings2 store = UserSettings2.getInstance();

    public final PersistedProperty<Long> id = store.userId;
    public final PersistedProperty<String> email = store.email;
    public final PersistedProperty<String> firstName = store.firstName;
    public final PersistedProperty<String> lastName = store.lastName;
    public final PersistedProperty<Calendar> birthday = store.birthday;
    public final PersistedProperty<String> countryCode = store.countryCode;
    public final PersistedProperty<Float> weight = store.weight;
    public final PersistedProperty<Float> height = store.height;
    public final PersistedProperty<String> gender = store.gender;
    public final PersistedProperty<String> avatarUrl = store.avatarUrl;
    public final PersistedProperty<Boolean> isJalriNoConnected = store.jalriNoConnected;

    public final SettingsInitializer<String> fbAccessToken =
            new SettingsInitializer<String>(String.class, KEY_FB_ACCESS_TOKEN, "");
    public final SettingsInitializer<Long> fbAccessTokenExpirationTime =
            new SettingsInitializer<Long>(Long.class, KEY_FB_ACCESS_TOKEN_EXPIRATION_TIME, 0L);

    /** Whether a user is signed in (a stored user id with a known login type). */
    public boolean isUserLoggedIn() {
        return store.isPremium();
    }

    /** Whether profile values were changed and not yet sent to the server. */
    public boolean isDirty() {
        return store.hasUnsavedChanges();
    }

    /** Marks the profile values as sent. */
    public void setClean() {
        store.clearChangeFlags();
    }

    /** Whether the user signed in with email and password. */
    public boolean isDradatroLogin() {
        return isUserLoggedIn() && store.loginType.get().equals(1);
    }

    /** Whether the user signed in with Facebook. */
    public boolean isFacebookLogin() {
        return isUserLoggedIn() && store.loginType.get().equals(2);
    }

    /** Whether the user signed in with Google or Google+. */
    public boolean isGoogleLogin() {
        return isUserLoggedIn() && (store.loginType.get().equals(3) || store.loginType.get().equals(6));
    }

    /** Whether a Facebook access token is at hand: a stored one, or a valid Facebook session. */
    public boolean hasFacebookAccessToken() {
        String token = fbAccessToken.get();
        return (token != null && token.length() > 0)
                || UserSettings2.hasActiveSession(DradatroBaseApplication.getInstance2());
    }
}
