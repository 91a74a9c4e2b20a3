package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.login.LoginScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.UserSettings2;

/**
 * The registration benefits tour pages through the start configuration's benefits; the last
 * page shows the terms link, which opens the terms, and its button ends the tour as done.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationBenefitsActivityTest {

    @After
    public void resetApp() {
        LoginScreens.resetApp();
    }

    @Test
    public void pagesToTheEndAndMarksRegistrationCompleted() {
        RegistrationBenefitsActivity screen = LoginScreens.open(RegistrationBenefitsActivity.class, null);
        Button button = (Button) screen.findViewById(R.id.benefits_skip);
        View tos = screen.findViewById(R.id.activity_registration_benefits_tos);
        assertEquals(screen.getString(R.string.next), button.getText().toString());
        assertEquals(View.INVISIBLE, tos.getVisibility());

        button.performClick();
        button.performClick();
        LoginScreens.idle();
        assertEquals(screen.getString(R.string.registration_skip), button.getText().toString());
        assertEquals(View.VISIBLE, tos.getVisibility());
        tos.performClick();
        assertEquals(TermsOfServiceActivity.class.getName(), LoginScreens.nextStarted(screen).getComponent().getClassName());

        button.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(UserSettings2.getInstance().registrationCompleted.get());
    }
}
