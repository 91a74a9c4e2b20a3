/*
 * Runs as a scheduled job that posts one notification. The job extras name a NotificationBuilder
 * class, which is created by reflection through its no-argument constructor. That builder gets the
 * application context and the nested "notificationExtraBundle" and returns the Notification that
 * NotificationManager shows.
 */
package com.dradatro.android.common.behaviour2.rules;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import app.ui.Logger;

/**
 * A Service which any notification can be scheduled with
 */
public class NotificationSchedulerService extends JobService {
    @Override
    public final boolean onStartJob(JobParameters params) {
        // A job with no extras or no builder class name is dropped, and returning false tells the
        // dispatcher that no work is still running.
        if (params.getExtras() == null || !params.getExtras().containsKey("notificationBuilderClassExtra")) {
            return false;
        }

        String notificationBuilderClassName = params.getExtras().getString("notificationBuilderClassExtra", null);
        if (notificationBuilderClassName == null) {
            return false;
        }

        try {
            NotificationBuilder notificationBuilder = (NotificationBuilder)Class.forName(notificationBuilderClassName).newInstance();
            Bundle notificationExtras = params.getExtras().getBundle("notificationExtraBundle");
            Context context = getApplicationContext();

            Notification notification = notificationBuilder.build(context, notificationExtras);
            NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The id falls back to 0 when absent, so jobs without an id replace each other's
            // notification.
            notificationManager.notify(params.getExtras().getInt("notificationIdExtra", 0), notification);
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            Logger.withTag("NotificationSchedulerService").error(e, "Notification builder could not be created");

            // not recoverable
            return false;
        }
        // False here as well, because the notification is posted synchronously and nothing is left
        // to finish.
        return false;
    }

}
