package com.dradatro.android.login.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.testsupport.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.LoginActivity;
import app.ui.LoginFormFragment;
import app.ui.UserSettings2;

/** Email sign-up from the start: the registration form refuses bad input and registers a new user. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignUpTest {

    @Rule
    public final ExternalResource backend = TestBackend.running();

    private LoginFormFragment openForm() throws Exception {
        LoginActivity login = LoginScreens.openLoginScreen(LoginScreens.launch());
        login.findViewById(R.id.login_buttons_signup).performClick();
        LoginScreens.idle();
        Intent next = LoginScreens.nextStarted(login);
        assertNotNull("sign-up opened no screen", next);
        assertEquals(LoginFormFragment.class.getName(), next.getComponent().getClassName());
        return LoginScreens.open(LoginFormFragment.class, next);
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity form, int layoutId) {
        return ((TextInputLayout) form.findViewById(layoutId)).getError();
    }

    @Test
    public void signUpRegistersStoresTheUserAndTheDeviceAccount() throws Exception {
        LoginFormFragment form = openForm();
        type(form, R.id.first_name, "Clara");
        type(form, R.id.last_name, "Berg");
        type(form, R.id.email, "clara@example.com");
        type(form, R.id.password, "pw-1234");
        LoginScreens.withText(form.getWindow().getDecorView(), "Join").performClick();

        LoginScreens.waitFor("form closed", form::isFinishing);
        assertNotNull("registered on the server", TestBackend.store().user("clara@example.com"));
        long id = TestBackend.store().user("clara@example.com").get("id").getAsLong();
        assertEquals(id, UserSettings2.getInstance().userId.get().longValue());
        assertEquals("Clara", UserSettings2.getInstance().firstName.get());
        assertEquals(1, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("com.dradatro").length);
    }

    @Test
    public void emptyAndMalformedFieldsAreRefusedWithTheFormsMessages() throws Exception {
        LoginFormFragment form = openForm();
        type(form, R.id.email, "not-an-email");
        LoginScreens.withText(form.getWindow().getDecorView(), "Join").performClick();
        LoginScreens.idle();

        assertEquals("Please fill in this field.", String.valueOf(error(form, R.id.first_name_input_layout)));
        assertEquals("Please fill in this field.", String.valueOf(error(form, R.id.last_name_input_layout)));
        assertEquals("Please enter a valid email address.", String.valueOf(error(form, R.id.email_layout)));
        assertEquals("Please fill in this field.", String.valueOf(error(form, R.id.password_layout)));
        assertFalse(form.isFinishing());
        assertTrue(TestBackend.store().users().isEmpty());

        // a taken email is refused with the server's answer
        TestBackend.store().addUser("taken@example.com", "x", null);
        type(form, R.id.first_name, "Dora");
        type(form, R.id.last_name, "Lind");
        type(form, R.id.email, "taken@example.com");
        type(form, R.id.password, "pw");
        LoginScreens.withText(form.getWindow().getDecorView(), "Join").performClick();
        LoginScreens.waitFor("taken email error", () -> error(form, R.id.email_layout) != null
                && error(form, R.id.email_layout).toString().contains("already"));
        assertNull(error(form, R.id.first_name_input_layout));
    }

    @Test
    public void editingTheEmailOrPasswordClearsOnlyThatFieldsError() throws Exception {
        LoginFormFragment form = openForm();
        LoginScreens.withText(form.getWindow().getDecorView(), "Join").performClick();
        LoginScreens.idle();

        type(form, R.id.email, "e");
        assertNull(error(form, R.id.email_layout));
        assertEquals("Please fill in this field.", String.valueOf(error(form, R.id.password_layout)));
        type(form, R.id.password, "p");
        assertNull(error(form, R.id.password_layout));
        assertEquals("Please fill in this field.", String.valueOf(error(form, R.id.first_name_input_layout)));
    }
}
