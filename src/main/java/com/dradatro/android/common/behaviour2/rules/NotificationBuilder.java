package com.dradatro.android.common.behaviour2.rules;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

/**
 * Builds the notification that NotificationSchedulerService posts; the job's extra names the
 * implementing class, which needs a public no-argument constructor. It receives the application
 * context and the job's notification extras bundle (null when the job has none).
 */
public interface NotificationBuilder {
    Notification build(Context context, Bundle extras);
}
