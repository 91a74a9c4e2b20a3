package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;

import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.testsupport.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.UserSettings2;

/**
 * The personal section shows the signed-in user; profile changes not yet sent (the profile screen's
 * height and weight, a name) go to the backend stand-in when the settings screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
        LoginScreens.resetApp();
    }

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

        // kept on the device as well (read again, as after a restart)
        UserSettings2 restarted = SettingsScreen.userAfterRestart();
        assertEquals("Magdalena", restarted.firstName.get());
        assertEquals(61f, restarted.weight.get(), 0.001f);
    }
}
