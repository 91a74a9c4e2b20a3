package com.dradatro.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.AppState;
import app.ui.ProfileState;
import app.ui.UtmPreferences;

@RunWith(RobolectricTestRunner.class)
public class InstallRefererReceiverTest {

    @org.junit.After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    private static void send(String referrer) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        intent.putExtra("referrer", referrer);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void referrerBroadcastStoresTheUtmValues() {
        if (AppState.profileState == null) {
            AppState.profileState = new ProfileState();
        }
        AppState.profileState.firstRun.set(false);
        send("utm_source=newsletter&utm_medium=email&utm_campaign=spring");

        assertEquals("newsletter", UtmPreferences.source.get());
        assertEquals("email", UtmPreferences.medium.get());
        assertEquals("spring", UtmPreferences.campaign.get());
        assertEquals("not_set", UtmPreferences.term.get());
    }

    @Test
    public void referrerIsIgnoredWhileTheAppIsInTheForeground() {
        if (AppState.profileState == null) {
            AppState.profileState = new ProfileState();
        }
        AppState.profileState.firstRun.set(true);
        UtmPreferences.source.set(null);
        send("utm_source=banner");

        assertNull(UtmPreferences.source.get());
    }
}
