package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.Preference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.appstart.StartActivity;

import app.ui.UserSettings2;

@RunWith(RobolectricTestRunner.class)
public class LogoutFromSettingsTest {

    @After
    public void tearDown() {
        SettingsScreen.resetEventBus();
    }

    @Test
    public void signedInUserLogsOutAndIsSentToTheStart() {
        SettingsScreen.signIn();
        SettingsScreen settings = SettingsScreen.open();
        Preference login = ((BasePreferenceFragment) settings.current()).findPreference("login");
        assertEquals(settings.activity.getString(com.dradatro.android.butttrainer.lite.R.string.logout), login.getTitle().toString());
        assertEquals("Anna Berg (anna@example.org)", login.getSummary().toString());

        settings.tap("login");

        assertFalse(UserSettings2.getInstance().isPremium());
        assertEquals(-1L, (long) UserSettings2.getInstance().userId.get());
        assertTrue(settings.activity.isFinishing());
        Intent next = settings.nextStarted();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
