package com.dradatro.android.login.termsofservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.testsupport.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.HeadlineState;
import app.ui.LoginActivity;
import app.ui.TermsState;
import app.ui.UserSettings2;

/**
 * Terms of service: "remind me later" on the login screen asks for the terms first; accepting goes
 * on, declining (Back) stays on the login screen. The updated terms prompt of a signed-in user
 * stores and uploads the acceptance.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsOfServiceTest {

    @Rule
    public final ExternalResource backend = TestBackend.running();

    private static TermsState openTermsFromRemindMeLater(LoginActivity login) {
        LoginScreens.childOf(login, R.id.rt_login_remind_me_later_container).performClick();
        LoginScreens.idle();
        Intent next = LoginScreens.nextStarted(login);
        assertNotNull("remind me later opened no screen", next);
        assertEquals(TermsState.class.getName(), next.getComponent().getClassName());
        return LoginScreens.open(TermsState.class, next);
    }

    @Test
    public void acceptingTheTermsGoesOnAndDecliningStaysOnTheLoginScreen() throws Exception {
        LoginActivity login = LoginScreens.openLoginScreen(LoginScreens.launch());

        // decline: Back on the terms screen
        TermsState terms = openTermsFromRemindMeLater(login);
        terms.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(terms).getResultCode());
        shadowOf(login).receiveResult(new Intent(login, TermsState.class), Activity.RESULT_CANCELED, null);
        LoginScreens.idle();
        assertFalse("declining stays on the login screen", login.isFinishing());

        // accept: the accept button
        TermsState again = openTermsFromRemindMeLater(login);
        LoginScreens.withText(again.getWindow().getDecorView(), "Accept").performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        shadowOf(login).receiveResult(new Intent(login, TermsState.class), Activity.RESULT_OK, null);
        LoginScreens.idle();
        assertTrue("accepting goes on", login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    private static HeadlineState openUpdatedTerms() {
        StartActivity start = LoginScreens.launch();
        Intent next;
        while ((next = LoginScreens.nextStarted(start)) != null) {
            if (HeadlineState.class.getName().equals(next.getComponent().getClassName())) {
                return LoginScreens.open(HeadlineState.class, next);
            }
        }
        throw new AssertionError("the start showed no updated terms prompt");
    }

    @Test
    public void updatedTermsAcceptedAreStoredAndUploaded() throws Exception {
        TestBackend.store().addUser("eva@example.com", "secret123", null);
        LoginScreens.signInThroughTheApp("eva@example.com", "secret123");
        long id = UserSettings2.getInstance().userId.get();

        HeadlineState declined = openUpdatedTerms();
        declined.onBackPressed();
        assertTrue(declined.isFinishing());
        assertFalse(UserSettings2.getInstance().termsAccepted.get());

        HeadlineState prompt = openUpdatedTerms();
        LoginScreens.withText(prompt.getWindow().getDecorView(), "Accept").performClick();
        assertTrue(prompt.isFinishing());
        assertTrue(UserSettings2.getInstance().termsAccepted.get());
        LoginScreens.waitFor("upload", () -> TestBackend.store().user("eva@example.com").getAsJsonObject("userData").has("agbAccepted")
                && TestBackend.store().user("eva@example.com").getAsJsonObject("userData").get("agbAccepted").getAsBoolean());
        assertEquals(id, TestBackend.store().user("eva@example.com").get("id").getAsLong());
    }
}
