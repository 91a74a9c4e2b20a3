package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.testsupport.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.PhotoCropActivity;
import app.ui.UserSettings2;

/**
 * The personal section shows the signed-in user; profile changes not yet sent (the profile screen's
 * height and weight, a name) go to the backend stand-in when the settings screen is left; the
 * privacy entry opens the profile privacy page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {

    @Rule
    public final ExternalResource backend = TestBackend.running();

    @Test
    public void leavingTheSettingsUploadsTheUnsentProfile() throws Exception {
        TestBackend.signIn("lena@example.com", "Lena", "Stein");
        UserSettings2 user = UserSettings2.getInstance();
        user.clearChangeFlags();
        user.firstName.set("Magdalena");
        user.weight.set(61f);
        user.isDefaultWeight.set(false);

        SettingsScreen settings = SettingsScreen.open();
        assertEquals("Magdalena Stein (lena@example.com)",
                ((BasePreferenceFragment) settings.current()).findPreference("login").getSummary().toString());
        settings.controller.pause().stop();

        LoginScreens.waitFor("upload", () -> TestBackend.store().user("lena@example.com").getAsJsonObject("userData").has("weight"));
        JsonObject data = TestBackend.store().user("lena@example.com").getAsJsonObject("userData");
        assertEquals("Magdalena", data.get("firstName").getAsString());
        assertEquals(61f, data.get("weight").getAsFloat(), 0.001f);
        // once uploaded, nothing is left to send again
        LoginScreens.waitFor("the profile saved", () -> !user.hasUnsavedChanges());

        // kept on the device as well (read again, as after a restart)
        UserSettings2 restarted = SettingsScreen.userAfterRestart();
        assertEquals("Magdalena", restarted.firstName.get());
        assertEquals(61f, restarted.weight.get(), 0.001f);
    }

    @Test
    public void privacyEntryOpensTheProfilePrivacyPageWithoutTheHiddenFields() {
        TestBackend.signIn("lena@example.com", "Lena", "Stein");
        SettingsScreen settings = SettingsScreen.open();
        settings.tap("privacy");
        Intent privacy = settings.nextStarted();
        assertEquals(PhotoCropActivity.class.getName(), privacy.getComponent().getClassName());

        PhotoCropActivity screen = Robolectric.buildActivity(PhotoCropActivity.class, privacy).setup().get();
        WebView page = (WebView) ((ViewGroup) screen.findViewById(com.dradatro.android.butttrainer.lite.R.id.webview_container)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TestBackend.server().getBaseUrl()));
        assertTrue(url, url.endsWith("/rbmc/settings/privacy?hide=privacy_profile_data,privacy_sports_data,privacy_photos"));
    }
}
