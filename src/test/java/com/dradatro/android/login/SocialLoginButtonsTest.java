package com.dradatro.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.testsupport.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.LoginActivity;
import app.ui.UserSettings2;

/**
 * The Facebook and Google buttons run the app's own connectors; the sign-in SDKs sign nobody in,
 * so the app takes its cancel path: the progress goes away, nobody is signed in, the login screen
 * stays. The docomo button is only offered in Japan.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginButtonsTest {

    @Rule
    public final ExternalResource backend = TestBackend.running();

    @Test
    public void facebookSignInThatIsCancelledLeavesNobodySignedIn() throws Exception {
        LoginActivity login = LoginScreens.openLoginScreen(LoginScreens.launch());
        login.findViewById(R.id.login_buttons_facebook).performClick();
        LoginScreens.idle();

        assertEquals(View.GONE, LoginScreens.screenProgress(login).getVisibility());
        assertNull(LoginScreens.nextStarted(login));
        assertEquals(-1L, UserSettings2.getInstance().userId.get().longValue());
    }

    @Test
    public void googleSignInThatIsCancelledLeavesNobodySignedIn() throws Exception {
        LoginActivity login = LoginScreens.openLoginScreen(LoginScreens.launch());
        login.findViewById(R.id.login_buttons_google).performClick();
        LoginScreens.idle();
        assertEquals("sign-in runs", View.VISIBLE, LoginScreens.screenProgress(login).getVisibility());
        Intent signIn = LoginScreens.nextStarted(login);
        assertNotNull("the Google sign-in screen was asked for", signIn);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());

        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        LoginScreens.waitFor("cancel path", () -> LoginScreens.screenProgress(login).getVisibility() == View.GONE);
        assertEquals(-1L, UserSettings2.getInstance().userId.get().longValue());
    }

    @Test
    public void docomoIsOnlyOfferedInJapan() throws Exception {
        LoginActivity login = LoginScreens.openLoginScreen(LoginScreens.launch());
        assertEquals(View.GONE, login.findViewById(R.id.login_buttons_docomo).getVisibility());
    }
}
