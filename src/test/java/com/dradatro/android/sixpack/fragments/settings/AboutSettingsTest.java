package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutSettingsTest {

    @org.junit.After
    public void tearDown() {
        SettingsScreen.resetEventBus();
    }

    @Test
    public void aboutOpensItsScreenAndTheHelpLinkSendsAViewIntent() {
        SettingsScreen settings = SettingsScreen.open();
        assertTrue(settings.current() instanceof PhoneEntryPreferenceFragment);

        settings.tap("about");
        assertTrue(settings.current() instanceof AboutPreferenceFragment);

        settings.current().getView().findViewById(com.dradatro.android.butttrainer.lite.R.id.fragment_preference_about_help_url).performClick();
        Intent intent = settings.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://help.fitnessapp.example/hc?utm_medium=support&utm_campaign=settings_about", intent.getDataString());
    }
}
