package com.dradatro.android.login.additionalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.testsupport.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.ProfileHandler;
import app.ui.UserSettings2;

/** Additional profile details: height and weight picked on the profile screen are stored and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsTest {

    @Rule
    public final ExternalResource backend = TestBackend.running();

    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void valueRows(View view, java.util.List<View> rows) {
        if (view instanceof app.ui.ValuePickerView) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                valueRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    private static void pick(View row, int value) {
        row.performClick();
        LoginScreens.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        picker(dialog.getWindow().getDecorView()).setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginScreens.idle();
    }

    @Test
    public void heightAndWeightAreStoredAndUploaded() throws Exception {
        TestBackend.signIn("hans@example.com", "Hans", "Kurz");
        ProfileHandler screen = LoginScreens.open(ProfileHandler.class,
                ProfileHandler.createIntent(RuntimeEnvironment.getApplication(), true));
        ViewGroup root = (ViewGroup) screen.findViewById(android.R.id.content);

        java.util.List<View> rows = new java.util.ArrayList<>();
        valueRows(root, rows);
        pick(rows.get(0), 172); // height row (cm)
        pick(rows.get(1), 68);  // weight row (kg)
        assertEquals(1.72f, UserSettings2.getInstance().height.get(), 0.001f);
        assertEquals(68f, UserSettings2.getInstance().weight.get(), 0.001f);

        LoginScreens.withText(root, "Done").performClick();
        assertTrue(screen.isFinishing());
        LoginScreens.waitFor("upload", () -> TestBackend.store().user("hans@example.com").getAsJsonObject("userData").has("weight"));
        JsonObject data = TestBackend.store().user("hans@example.com").getAsJsonObject("userData");
        assertEquals(68f, data.get("weight").getAsFloat(), 0.001f);
        assertEquals(1.72f, data.get("height").getAsFloat(), 0.001f);
    }
}
