package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dradatro.android.butttrainer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ChangeAvatarActivityTest {

    @org.junit.After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    @Test
    public void opensTheAvatarChooserWithSaveHiddenAndUpCancels() {
        ChangeAvatarActivity activity = Robolectric.buildActivity(ChangeAvatarActivity.class).setup().visible().get();
        assertTrue(activity.getFragment().isAdded());
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_save).isVisible());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
