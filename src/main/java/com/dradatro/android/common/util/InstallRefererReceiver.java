/*
 * Broadcast receiver for install referral intents that passes each intent to the Adjust and Google
 * Analytics receivers, each only when enabled in the project configuration. Each receiver runs in
 * its own try/catch, so one failing does not stop the other. In the Adjust branch it also parses
 * the intent's "referrer" extra as &-separated name=value pairs. It stores five campaign fields
 * plus a timestamp in the UTM preferences, but only when the profile's firstRun flag reads false
 * and the text contains "utm" anywhere.
 */
package com.dradatro.android.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.dradatro.android.common.ProjectConfiguration;

import java.util.HashMap;
import java.util.Map;

import app.ui.AppLog;
import app.ui.AppSessionTracker;
import app.ui.AppState;
import app.ui.ProfileState;
import app.ui.UtmPreferences;

public class InstallRefererReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ProjectConfiguration projectConfiguration = ProjectConfiguration.getInstance();

        if (projectConfiguration.isAppSessionTrackingEnabled()) {

            try {
                new AdjustReferrerReceiver().onReceive(context, intent);
                // Creates the shared session tracker if nothing has created it before this
                // broadcast.
                if (AppSessionTracker.instance == null) {
                    AppSessionTracker.instance = new AppSessionTracker();
                }
                String referrer = intent.getStringExtra("referrer");
                if (referrer != null) {
                    if (AppState.profileState == null) {
                        AppState.profileState = new ProfileState();
                    }
                    //check if we received utm_* while firstRun is not set
                    if (!AppState.profileState.firstRun.get() && referrer.contains("utm")) {
                        //found utm parameter
                        Map<String, String> properties = new HashMap<>();
                        // Example: "utm_source=store&utm_medium=cpc&x" gives source=store and
                        // medium=cpc, while "x" has no value and is dropped. A pair like "a=b=c"
                        // keeps only b.
                        String[] params = referrer.split("&");
                        for (String param : params) {
                            String[] nameValuePair = param.split("=");
                            if (nameValuePair.length > 1) {
                                // A repeated name keeps the last value seen.
                                properties.put(nameValuePair[0], nameValuePair[1]);
                            }
                        }
                        //persist UTM properties
                        if (properties.containsKey("utm_source"))
                            UtmPreferences.source.set(properties.get("utm_source"));
                        else
                            UtmPreferences.source.set("not_set");

                        // Every field is written on each match, so a key absent from this referrer
                        // overwrites any earlier value with "not_set".
                        if (properties.containsKey("utm_campaign"))
                            UtmPreferences.campaign.set(properties.get("utm_campaign"));
                        else
                            UtmPreferences.campaign.set("not_set");

                        if (properties.containsKey("utm_medium"))
                            UtmPreferences.medium.set(properties.get("utm_medium"));
                        else
                            UtmPreferences.medium.set("not_set");

                        if (properties.containsKey("utm_content"))
                            UtmPreferences.content.set(properties.get("utm_content"));
                        else
                            UtmPreferences.content.set("not_set");

                        if (properties.containsKey("utm_term"))
                            UtmPreferences.term.set(properties.get("utm_term"));
                        else
                            UtmPreferences.term.set("not_set");

                        // Seconds since the epoch, stored as a string.
                        UtmPreferences.timestamp.set(String.valueOf(System.currentTimeMillis() / 1000));

                    }
                }
            } catch (Exception e) {
                // Any exception in this branch, including from parsing or the preferences, is
                // logged with its message and swallowed.
                String message = "Adjust-InstallTracking exception " + e.getMessage();
                AppLog.tag("InstallRefererReceiver").log( message );
            }
        }
        // Runs regardless of whether the branch above was enabled or failed.
        if (projectConfiguration.isGoogleAnalyticsTrackingEnabled()) {
            try {
                new CampaignTrackingReceiver().onReceive(context, intent);
            } catch (Exception e) {
                String message = "Failed to track Google Analytics install " + e.getMessage();
                AppLog.tag("InstallRefererReceiver").logFailure( message );
            }
        }
    }
}
