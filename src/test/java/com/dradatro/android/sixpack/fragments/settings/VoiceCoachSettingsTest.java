package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.dradatro.android.testsupport.TestBackend;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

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

    /**
     * The user picks the voice of the given system name (e.g. "fr1") in the voice coach settings
     * and agrees to download its pack; the download and the unpacking run to their end.
     */
    public static void chooseVoice(String systemName) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the device's shared storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingsScreen settings = SettingsScreen.open();
        ListPreference language = (ListPreference) ((BasePreferenceFragment) settings.current()).findPreference("vfb_selected_language");
        int index = -1;
        for (VoiceFeedbackLanguageInfo info : VoiceFeedbackSettings.get().getLanguageInfos()) {
            if (systemName.equals(info.getSystemName())) {
                index = language.findIndexOfValue(String.valueOf(info.getId()));
            }
        }
        settings.tap("vfb_selected_language");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        SettingsScreen.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsScreen.idle();
    }

    @Test
    public void choosingAVoiceDownloadsItsPackFromTheBackendAndUnpacksIt() {
        TestBackend.start();
        chooseVoice("fr1");

        File audio = new File(RuntimeEnvironment.getApplication().getFilesDir(), "audio");
        assertTrue(new File(audio, "fr1/go.mp3").isFile());
        assertTrue(new File(audio, "fr1/exercise_1.mp3").isFile());
        assertFalse("the archive is removed once unpacked", new File(audio, "fr1_v0.zip").exists());
        assertTrue(TestBackend.server().getRequestLog().toString().contains("/files/voices/android-butttrainer/fr1/fr1_v0.zip"));
        VoiceFeedbackLanguageInfo selected = VoiceFeedbackSettings.get().selectedLanguageInfo.get();
        assertEquals("fr1", selected.getSystemName());
        assertTrue(selected.isLanguageAvailableAndActual());
        assertFalse("the progress dialog is gone", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndInstallsNothing() {
        TestBackend.start();
        TestBackend.stop();
        chooseVoice("it1");

        String error = com.dradatro.android.login.LoginScreens.latestDialogText();
        assertTrue(error, error.contains(RuntimeEnvironment.getApplication().getString(com.dradatro.android.butttrainer.lite.R.string.error_voice_download)));
        File audio = new File(RuntimeEnvironment.getApplication().getFilesDir(), "audio");
        assertFalse(new File(audio, "it1").exists());
        assertFalse(new File(audio, "it1_v0.zip").exists());
        assertFalse(VoiceFeedbackSettings.get().getLanguageInfo("it").isAvailable.get());
    }
}
