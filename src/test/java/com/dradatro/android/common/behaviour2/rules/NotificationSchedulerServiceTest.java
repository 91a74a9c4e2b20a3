package com.dradatro.android.common.behaviour2.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scheduled notification job: it makes the builder its extra names, hands it the job's
 * notification extras and posts what that builds under the job's notification id; a job naming
 * no builder, or one that can't be made, posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSchedulerServiceTest {

    @org.junit.After
    public void tearDown() {
        com.dradatro.android.sixpack.activities.MainScreenTest.resetSingletons();
    }

    /** A builder as a scheduling screen would name in the job's extras; the title is the job's. */
    public static final class ComeBackBuilder implements NotificationBuilder {
        @Override
        public Notification build(Context context, Bundle extras) {
            return new Notification.Builder(context, "reminders")
                    .setContentTitle(extras.getString("title")).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        }
    }

    private static boolean runJob(final Bundle extras) {
        NotificationSchedulerService service = Robolectric.buildService(NotificationSchedulerService.class).create().get();
        return service.onStartJob(new JobParameters() {
            @Override
            public String getTag() {
                return "notification";
            }

            @Override
            public Bundle getExtras() {
                return extras;
            }
        });
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theJobPostsTheNotificationOfTheNamedBuilder() {
        Bundle extras = new Bundle();
        extras.putString("notificationBuilderClassExtra", ComeBackBuilder.class.getName());
        extras.putInt("notificationIdExtra", 7);
        Bundle notificationExtras = new Bundle();
        notificationExtras.putString("title", "Time to train");
        extras.putBundle("notificationExtraBundle", notificationExtras);

        assertFalse(runJob(extras));

        Notification posted = shadowOf(notifications()).getNotification(7);
        assertEquals("Time to train", shadowOf(posted).getContentTitle().toString());
    }

    @Test
    public void aJobWithoutAUsableBuilderPostsNothing() {
        assertFalse(runJob(new Bundle()));
        Bundle extras = new Bundle();
        extras.putString("notificationBuilderClassExtra", "com.dradatro.android.NoSuchBuilder");
        assertFalse(runJob(extras));
        assertEquals(0, shadowOf(notifications()).size());
    }
}
