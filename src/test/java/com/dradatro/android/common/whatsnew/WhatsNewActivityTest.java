package com.dradatro.android.common.whatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dradatro.android.login.LoginScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.RtApplicationConfig;

/**
 * The newest what's-new screen: the app configures no pages, so it closes at once and, opened
 * on its own, leaves to the app's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewActivityTest {

    @After
    public void resetApp() {
        LoginScreens.resetApp();
    }

    @Test
    public void withoutPagesClosesToTheMainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatsNewActivity.class).putExtra("doReport", false);
        WhatsNewActivity screen = LoginScreens.open(WhatsNewActivity.class, intent);

        assertTrue(screen.isFinishing());
        Intent main = ((RtApplicationConfig) screen.getApplication()).getIntentFactory().createIntent();
        assertEquals(main.getComponent(), LoginScreens.nextStarted(screen).getComponent());
    }
}
