package com.dradatro.android.login.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.testsupport.TestBackend;
import com.pushwoosh.inapp.PushwooshInApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.LoginActivity;
import app.ui.LoginFragment;
import app.ui.TrainingPlanScreen;
import app.ui.UserSettings2;
import app.ui.WorkoutHeaderView;

/**
 * Email login from the start: the right password signs in as the other logins do (CRM login, stored
 * profile) and opens the main screen, a wrong one the app's error.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    @Rule
    public final ExternalResource backend = TestBackend.running();

    @Before
    public void setUp() {
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("firstName", "Anna");
        TestBackend.store().addUser("anna@example.com", "secret123", data);
    }

    @Test
    public void rightPasswordLogsInAndOpensTheMainScreen() throws Exception {
        Intent main = LoginScreens.signInThroughTheApp("anna@example.com", "secret123");

        Class<?> mainClass = ((ThreeDAppsConfiguration) ProjectConfiguration.getInstance()).getMainActivityClass();
        assertEquals(mainClass.getName(), main.getComponent().getClassName());
        long id = TestBackend.store().user("anna@example.com").get("id").getAsLong();
        assertEquals(id, UserSettings2.getInstance().userId.get().longValue());
        assertTrue(UserSettings2.getInstance().isLoggedIn());
        // the login reached the CRM, and the profile is stored at sign-in
        assertTrue(PushwooshInApp.getInstance().getPostedEvents().contains("login"));
        assertEquals("Anna", UserSettings2.getInstance().firstName.get());
        // the main screen opens with the user's name in the drawer and the day's workout
        NavigatorActivity screen = MainScreenTest.openMainScreen(main);
        assertTrue(MainScreenTest.drawerHeaderTexts(screen).startsWith("Anna"));
        TrainingPlanScreen plan = (TrainingPlanScreen) MainScreenTest.currentScreen(screen);
        WorkoutHeaderView sets = plan.getView().findViewById(R.id.training_plan_workout_layout);
        assertFalse(sets.trainingSets.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() throws Exception {
        LoginActivity login = LoginScreens.openLoginScreen(LoginScreens.launch());
        LoginFragment form = LoginScreens.openEmailForm(login);
        LoginScreens.typeLogin(form, "anna@example.com", "wrong");

        LoginScreens.waitFor("error dialog", () -> LoginScreens.latestDialogText().contains("The email address or password is wrong."));
        assertNull("no screen opened", LoginScreens.nextStarted(login));
        assertEquals(-1L, UserSettings2.getInstance().userId.get().longValue());
    }
}
