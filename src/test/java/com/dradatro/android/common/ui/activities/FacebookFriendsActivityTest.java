package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.facebook.AccessToken;

import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The invite screen the old settings' invite entry opens for a user with a Facebook token: the
 * friend list is asked from Facebook (the stand-in answers with an error), the loading dialog goes
 * and the app's error dialog closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookFriendsActivityTest {

    @After
    public void tearDown() throws Exception {
        AccessToken.ˎ((AccessToken) null);
        java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void friendsThatCannotBeLoadedShowTheErrorDialogWhichClosesTheScreen() {
        AccessToken.ˎ(new AccessToken("token", "1", Collections.singleton("user_friends"), new Date(System.currentTimeMillis() + 3600000)));
        FacebookFriendsActivity activity = Robolectric.buildActivity(FacebookFriendsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.friendsDialogMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, activity.invitableFriends);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
