/*
 * Single-method interface; NotificationReceiver treats a null result as a reason to post nothing.
 */
package com.dradatro.android.common.notification;

/**
 * This class provides the data that shall be used for a notification on appearing, instead of the data used normally.
 */
public interface NotificationDataProvider {
    NotificationContent getNotificationData();
}
