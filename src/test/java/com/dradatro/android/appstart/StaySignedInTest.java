package com.dradatro.android.appstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.AppStartupInitializer;
import app.ui.LoginActivity;
import app.ui.UserSettings2;

/**
 * Staying signed in: after an email login the next start skips the login screen, the device account
 * holding the login. Logout clears tokens, account and user data, and the start opens the login
 * screen again. A new install that finds the device account signs in through it, and the main
 * screen says as whom.
 */
@RunWith(RobolectricTestRunner.class)
public class StaySignedInTest {

    @Rule
    public final ExternalResource backend = TestBackend.running();

    @Before
    public void setUp() {
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("firstName", "Finn");
        TestBackend.store().addUser("finn@example.com", "secret123", data);
    }

    private static List<String> screensOpenedBy(StartActivity start) {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = LoginScreens.nextStarted(start)) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void theNextStartSkipsTheLoginScreen() throws Exception {
        LoginScreens.signInThroughTheApp("finn@example.com", "secret123");
        assertEquals(1, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("com.dradatro").length);

        List<String> opened = screensOpenedBy(LoginScreens.launch());
        String main = ((ThreeDAppsConfiguration) ProjectConfiguration.getInstance()).getMainActivityClass().getName();
        assertTrue("main screen opened: " + opened, opened.contains(main));
        assertFalse("no login screen: " + opened, opened.contains(LoginActivity.class.getName()));
    }

    @Test
    public void aNewInstallFindsTheDeviceAccountSignsInThroughItAndTheMainScreenSaysAsWhom() throws Exception {
        MainScreenTest.createContentProvider();
        LoginScreens.signInThroughTheApp("finn@example.com", "secret123");
        // the app's own data is gone, as after a new install; the device account is not
        UserSettings2.getInstance().userId.set(-1L);
        UserSettings2.getInstance().accessToken.clear();

        StartActivity start = LoginScreens.launch();
        Intent[] main = new Intent[1];
        LoginScreens.waitFor("main screen", () -> (main[0] = LoginScreens.nextStarted(start)) != null);
        NavigatorActivity screen = LoginScreens.open(NavigatorActivity.class, main[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        TextView banner = screen.getWindow().getDecorView().findViewById(com.dradatro.android.butttrainer.lite.R.id.view_logged_in_as_label);
        assertEquals("Not Finn?", banner.getText().toString());
    }

    @Test
    public void logoutClearsTheLoginAndTheStartAsksForItAgain() throws Exception {
        LoginScreens.signInThroughTheApp("finn@example.com", "secret123");
        StartActivity host = LoginScreens.launch();
        screensOpenedBy(host);

        assertTrue(new AppStartupInitializer().logout3(host));
        StartActivity.startWithLogout(host);
        Intent restart = LoginScreens.nextStarted(host);
        assertNotNull(restart);
        StartActivity start = LoginScreens.open(StartActivity.class, restart);

        assertEquals(-1L, UserSettings2.getInstance().userId.get().longValue());
        assertEquals("", UserSettings2.getInstance().accessToken.get());
        assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("com.dradatro").length);
        List<String> opened = screensOpenedBy(start);
        assertEquals(LoginActivity.class.getName(), opened.get(0));
    }
}
