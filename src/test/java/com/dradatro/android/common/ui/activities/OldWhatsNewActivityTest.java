package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.login.LoginScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The oldest what's-new screen: its title names the installed version, and its continue entry
 * starts the screen named in the "class" extra and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldWhatsNewActivityTest {

    @After
    public void resetApp() {
        LoginScreens.resetApp();
    }

    @Test
    public void continueStartsTheScreenOfTheClassExtra() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldWhatsNewActivity.class)
                .putExtra("fr", false)
                .putExtra("class", TermsOfServiceActivity.class.getName());
        OldWhatsNewActivity screen = LoginScreens.open(OldWhatsNewActivity.class, intent);
        String versionName = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertEquals(screen.getString(R.string.whats_new_title, versionName), screen.getSupportActionBar().getTitle().toString());

        // the continue entry of its menu, shown in the action bar
        LoginScreens.withText(screen.getWindow().getDecorView(), screen.getString(R.string.whats_new_continue)).performClick();
        assertEquals(TermsOfServiceActivity.class.getName(), LoginScreens.nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
