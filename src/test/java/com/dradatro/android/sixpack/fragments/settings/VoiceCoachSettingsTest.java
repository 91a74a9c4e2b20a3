package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceCoachSettingsTest {

    @After
    public void tearDown() {
        SettingsScreen.resetEventBus();
    }

    @Test
    public void switchingTheVoiceCoachOffIsStoredAndDisablesItsOptions() {
        SettingsScreen settings = SettingsScreen.open();
        BasePreferenceFragment root = (BasePreferenceFragment) settings.current();
        Preference volume = root.findPreference("vfb_volume");
        Preference language = root.findPreference("vfb_selected_language");
        assertTrue(volume.isEnabled());

        settings.tap("vfb_enabled");

        assertFalse(volume.isEnabled());
        assertFalse(language.isEnabled());
        assertFalse(com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings.get().enabled.get());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("vfb_enabled", true));
    }
}
