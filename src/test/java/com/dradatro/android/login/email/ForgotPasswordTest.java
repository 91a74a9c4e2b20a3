package com.dradatro.android.login.email;

import static org.junit.Assert.assertEquals;

import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.testsupport.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.LoginActivity;
import app.ui.LoginFragment;

/** Forgot password: the form sends a reset for the typed email and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.store().addUser("ben@example.com", "secret123", null);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
        LoginScreens.resetApp();
    }

    @Test
    public void resetIsRequestedForTheTypedEmail() throws Exception {
        LoginActivity login = LoginScreens.openLoginScreen(LoginScreens.launch());
        LoginFragment form = LoginScreens.openEmailForm(login);
        form.binding.forgotPasswordButton.performClick();
        form.binding.emailField.setText("ben@example.com");
        form.binding.loginButton.performClick();

        LoginScreens.waitFor("confirmation", () -> "We have sent you an email to reset your password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestBackend.store().passwordResets().size());
        assertEquals("ben@example.com", TestBackend.store().passwordResets().get(0).get("email").getAsString());
    }
}
