package com.dradatro.android.login.registration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ui.activities.ChangeAvatarActivity;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.testsupport.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.ui.LoginActivity;
import app.ui.LoginFormFragment;
import app.ui.UserSettings2;

/**
 * Email sign-up from the start: the registration form refuses bad input and registers a new user
 * with the tapped gender and the photo picked on the avatar screen.
 */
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

    /** Taps the avatar and picks the photo on the avatar screen, which hands its path back to the form. */
    private static void pickAvatar(LoginFormFragment form, File photo) {
        LoginScreens.childOf(form, R.id.avatar_container).performClick();
        Intent request = LoginScreens.nextStarted(form);
        ChangeAvatarActivity avatar = LoginScreens.open(ChangeAvatarActivity.class, request);
        LoginScreens.withText(avatar.getWindow().getDecorView(), "Choose photo").performClick();
        shadowOf(avatar).receiveResult(LoginScreens.nextStarted(avatar), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        avatar.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        shadowOf(form).receiveResult(request, shadowOf(avatar).getResultCode(), shadowOf(avatar).getResultIntent());
    }

    @Test
    public void signUpRegistersStoresTheUserAndTheDeviceAccount() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LoginFormFragment form = openForm();
        type(form, R.id.first_name, "Clara");
        type(form, R.id.last_name, "Berg");
        type(form, R.id.email, "clara@example.com");
        type(form, R.id.password, "pw-1234");
        form.findViewById(R.id.female_container).performClick();
        pickAvatar(form, photo);
        LoginScreens.withText(form.getWindow().getDecorView(), "Join").performClick();

        LoginScreens.waitFor("form closed", form::isFinishing);
        assertNotNull("registered on the server", TestBackend.store().user("clara@example.com"));
        long id = TestBackend.store().user("clara@example.com").get("id").getAsLong();
        assertEquals(id, UserSettings2.getInstance().userId.get().longValue());
        assertEquals("Clara", UserSettings2.getInstance().firstName.get());
        assertEquals(1, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("com.dradatro").length);
        assertEquals("F", TestBackend.store().user("clara@example.com").getAsJsonObject("userData").get("gender").getAsString());
        File uploaded = new File(TestBackend.store().getDataDir(), "uploads/avatars/" + id + ".jpg");
        LoginScreens.waitFor("avatar uploaded", uploaded::exists);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(uploaded.toPath()));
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
