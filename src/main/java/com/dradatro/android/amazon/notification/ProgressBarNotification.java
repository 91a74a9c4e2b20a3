/*
 * Drives a single ongoing foreground notification for a Service that works through a numbered
 * series of items, showing "text i / n" and an overall progress bar. showForeground must run
 * first: it sets isForeground, fetches the NotificationManager and promotes the service. Until
 * then setCurrentIndex and setTotal only store their values, and updateProgress, updateContentText
 * and showError do nothing. showError ends the foreground state but reposts the error under the
 * same id. ProgressBarNotificationTexts supplies every visible string and can travel through a
 * Parcel.
 */
package com.dradatro.android.amazon.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.dradatro.android.amazon.exceptions.NotEnoughDiskSpaceException;

import app.ui.R;

public final class ProgressBarNotification {
    /**
     * This id is 1033 for every instance, so two instances post over the same notification.
     */
    public final int notificationId;
    public final NotificationCompat.Builder builder;
    public final Service service;
    /**
     * Stays null until showForeground runs; setCurrentIndex and setTotal check it to decide
     * whether to post.
     */
    public NotificationManager notificationManager;
    public ProgressBarNotificationTexts texts;
    public boolean isForeground = false;
    private final Context appContext;
    /**
     * The volatile modifier makes a value set on one thread visible to a thread building the
     * notification. updateProgress treats currentIndex as 1-based, and totalCount starts at 1 so
     * the percentage has a nonzero divisor until setTotal runs.
     */
    private volatile int currentIndex = 0;
    private volatile int totalCount = 1;

    public ProgressBarNotification(Service service, Class<? extends Activity> activityClass,
                                   ProgressBarNotificationTexts texts) {
        this.service = service;
        this.appContext = service.getApplicationContext();
        this.notificationId = 1033;
        this.builder = new NotificationCompat.Builder(appContext);
        this.builder.setColor(ContextCompat.getColor(appContext, R.color.amazon_download_notification));
        // Without an activity class the notification has no tap action.
        if (activityClass != null) {
            Intent viewScreenIntent =
                    new Intent(appContext, activityClass);
            // SINGLE_TOP reuses the activity when it is already on top instead of stacking another
            // copy.
            viewScreenIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent viewScreenPendingIntent = PendingIntent.getActivity(
                    appContext, 0, viewScreenIntent, 0);
            this.builder.setContentIntent(viewScreenPendingIntent);
        }
        this.texts = texts;
        // Null texts fall back to an instance whose strings are all empty, so later field reads
        // need no null checks.
        if (this.texts == null) this.texts = new ProgressBarNotificationTexts();
    }

    public final void updateContentText() {
        // When the index runs past the total, e.g. 5 / 4, the update is skipped and the previous
        // title and text stay.
        if (isForeground && totalCount >= currentIndex) {
            StringBuilder contentText = new StringBuilder(texts.progressText);
            contentText.append(" ").append(currentIndex).append(" / ").append(totalCount);
            builder.setContentTitle(texts.progressTitle);
            builder.setContentText(contentText.toString());
        }
    }

    public final void showForeground(int smallIconId) {
        isForeground = true;
        // Setting the manager here is what lets setCurrentIndex and setTotal start posting.
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setSmallIcon(smallIconId);
        // The first foreground notification carries whatever title and text the builder already
        // holds; updateContentText is not called here.
        service.startForeground(notificationId, builder.build());
    }

    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        if (notificationManager != null) {
            updateContentText();
            // Posting again under the same id replaces the shown notification rather than adding
            // one.
            notificationManager.notify(notificationId, builder.build());
        }
    }

    public final void showError(Exception e) {
        if (isForeground) {
            // A NotEnoughDiskSpaceException selects the disk space text; any other exception
            // selects the generic error text.
            boolean diskSpaceLeft = e instanceof NotEnoughDiskSpaceException;
            String contentText = diskSpaceLeft ? texts.diskSpaceErrorText : texts.errorText;
            builder.setContentTitle(texts.errorTitle);
            builder.setContentText(contentText);
            // A maximum of 0 with progress 0 and determinate mode removes the bar from the error
            // notification.
            builder.setProgress(0, 0, false);
            // stopForeground(true) removes the ongoing notification, and the notify call that
            // follows reposts it with the error under the same id so it stays visible.
            service.stopForeground(true);
            notificationManager.notify(notificationId, builder.build());
            isForeground = false;
        }
    }

    public final void setTotal(int total) {
        this.totalCount = total;
        if (notificationManager != null) {
            updateContentText();
            notificationManager.notify(notificationId, builder.build());
        }
    }

    public final void updateProgress(int progress) {
        if (isForeground) {
            // overall percentage over all files, the current one counting by its own progress
            int pro = (int) ((currentIndex - 1 + progress / 100.0F) / totalCount * 100.0F);
            builder.setProgress(100, pro, false);
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Every string starts empty and can be passed through a Parcel.
     */
    public static class ProgressBarNotificationTexts implements Parcelable {
        public static final Creator<ProgressBarNotificationTexts> CREATOR =
                new Creator<ProgressBarNotificationTexts>() {
                    @Override
                    public ProgressBarNotificationTexts createFromParcel(Parcel in) {
                        return new ProgressBarNotificationTexts(in);
                    }

                    @Override
                    public ProgressBarNotificationTexts[] newArray(int size) {
                        return new ProgressBarNotificationTexts[size];
                    }
                };
        public String startText = "";
        public String startTitle = "";
        public String completionTitle = "";
        public String completionText = "";
        public String errorText = "";
        public String errorTitle = "";
        public String progressTitle = "";
        public String progressText = "";
        /**
         * This field is private and set only from a Parcel, so an instance built with the default
         * constructor shows an empty disk space message.
         */
        private String diskSpaceErrorText = "";

        public ProgressBarNotificationTexts() {
        }

        /**
         * The read order mirrors writeToParcel field for field: each title comes before its text
         * except for the progress pair. Reordering either side swaps the strings.
         */
        public ProgressBarNotificationTexts(Parcel in) {
            startTitle = in.readString();
            startText = in.readString();
            completionTitle = in.readString();
            completionText = in.readString();
            errorText = in.readString();
            errorTitle = in.readString();
            progressText = in.readString();
            progressTitle = in.readString();
            diskSpaceErrorText = in.readString();
        }

        public static String getCompletionTitle(ProgressBarNotificationTexts texts) {
            return texts.completionTitle;
        }

        public static String getCompletionText(ProgressBarNotificationTexts texts) {
            return texts.completionText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nulls are written as empty strings, so an instance read back never holds null.
            dest.writeString(startTitle != null ? startTitle : "");
            dest.writeString(startText != null ? startText : "");
            dest.writeString(completionTitle != null ? completionTitle : "");
            dest.writeString(completionText != null ? completionText : "");
            dest.writeString(errorText != null ? errorText : "");
            dest.writeString(errorTitle != null ? errorTitle : "");
            dest.writeString(progressText != null ? progressText : "");
            dest.writeString(progressTitle != null ? progressTitle : "");
            dest.writeString(diskSpaceErrorText != null ? diskSpaceErrorText : "");
        }
    }
}
