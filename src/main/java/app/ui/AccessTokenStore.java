/*
 * Saves the web service access token into the default shared preferences under
 * "WebServiceAccessToken", or removes that entry. The token comes from the login result held by
 * UserSettings2 when it is non-empty, and otherwise from DeviceAccountHandler.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

/**
 * Store the current web access token
 */
public final class AccessTokenStore extends PersistenceTask {

    public AccessTokenStore(@NonNull Context context, @NonNull Callback callback) {
        super(context, callback);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    protected final void persist() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        UserSettings2 settings = UserSettings2.getInstance();
        String accessToken = settings.loginResult.getAccessToken();
        // A null or empty login token falls back to the device account handler's token. commit()
        // writes synchronously, so the value is stored by the time persist returns.
        editor
                .putString("WebServiceAccessToken",
                        accessToken != null && accessToken.length() != 0 ?
                                settings.loginResult.getAccessToken() :
                                DeviceAccountHandler.getInstance(context).getAccessToken())
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    protected final void clear() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove("WebServiceAccessToken")
                .commit();
    }
}
