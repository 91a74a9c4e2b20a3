package com.dradatro.android.sixpack.helpers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.settings.PlanSettings;
import com.dradatro.android.sixpack.settings.SixpackSettings;

import app.ui.UserSettings2;

/**
 * Account steps of the main screen: whether the account can be synced now, and applying the
 * account's profile to the training plan once.
 */
public final class AccountHelper {

    private AccountHelper() {
    }

    /**
     * True for a logged-in user with a network connection.
     */
    public static boolean canSyncAccount(Context context) {
        if (!UserSettings2.getInstance().isPremium()) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Takes the account's gender into the plan (unless the app is gender independent) and marks
     * the profile as applied.
     */
    public static void applyProfile(Activity activity) {
        PlanSettings planSettings = SixpackSettings.getPlanSettings();
        if (!((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).isGenderIndependent()) {
            planSettings.setGender(UserSettings2.getInstance().gender.get());
        }
        planSettings.profileApplied.set(true);
    }
}
