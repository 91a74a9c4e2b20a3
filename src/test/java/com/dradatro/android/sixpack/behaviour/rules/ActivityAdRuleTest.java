package com.dradatro.android.sixpack.behaviour.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.behaviour2.queue.QueueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.ui.MessageWhiteBoard;
import at.dradatro.server.comm.resources.data.notifications.Notification;
import at.dradatro.server.comm.resources.data.user.MeResponse;

/**
 * The notifications of a /users/me answer go onto the message whiteboard, and the queue rule
 * shows them on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityAdRuleTest {

    @org.junit.After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    @Test
    public void usersMeNotificationIsShownByTheRule() {
        Activity activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        MessageWhiteBoard.getInstance().messages.clear();
        MeResponse me = new MeResponse();
        Notification notification = new Notification();
        notification.setNotificationType("text/plain");
        notification.setNotificationTitle("Summer challenge");
        notification.setNotificationText("Join the 30 day challenge");
        me.setNotifications(Collections.singletonList(notification));
        ProjectConfiguration.getInstance().handleUsersMeResponse(me);

        ActivityAdRule rule = new ActivityAdRule(activity);
        assertTrue(rule.shouldShow(null));
        final boolean[] done = {false};
        rule.start(new QueueCallback() {
            @Override
            public void onQueueUpdated() {
                done[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Join the 30 day challenge", message.getText().toString());
        assertFalse(rule.shouldShow(null));

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
    }
}
