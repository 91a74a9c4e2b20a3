package com.dradatro.android.appstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @org.junit.After
    public void tearDown() {
        // the next test's application installs the default EventBus again
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    @Test
    public void freshInstallIsSentToTheLoginScreen() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the start opened no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
