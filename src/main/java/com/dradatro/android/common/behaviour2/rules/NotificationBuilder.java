package com.dradatro.android.common.behaviour2.rules;

import android.app.Notification;

/**
 * Builds the notification that NotificationSchedulerService posts; the job's extra names the
 * implementing class, which needs a public no-argument constructor.
 */
public interface NotificationBuilder {
    Notification build();
}
