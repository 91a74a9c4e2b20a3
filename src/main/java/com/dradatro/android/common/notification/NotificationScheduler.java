/*
 * Schedules notifications that NotificationReceiver posts later, using AlarmManager.
 * initNotification builds the broadcast intent, the setters adjust it, and schedule hands it to
 * the alarm and clears it. Setters and schedule called before initNotification only log. The
 * intent's MIME type is set to the caller's tag, and cancel uses the same tag to find that alarm
 * again.
 */
package com.dradatro.android.common.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.util.LocaleUnits;

public final class NotificationScheduler {
    /**
     * The tag and id used for all notifications posted by NotificationReceiver.
     */
    public static final String NOTIFICATION_TAG = "dradatroNotification";
    public static final int NOTIFICATION_ID = 786;

    /**
     * These keys are the contract with NotificationReceiver, which reads each of them; renaming
     * one also changes what alarms that are already pending carry.
     */
    public static final String EXTRA_KEY_TEXT = "com.dradatro.android.common.notification.Subtitle";
    public static final String EXTRA_KEY_TITLE = "com.dradatro.android.common.notification.Title";
    public static final String EXTRA_KEY_SMALL_ICON_ID = "com.dradatro.android.common.notification.SmallIconId";
    public static final String EXTRA_KEY_LARGE_ICON_ID = "com.dradatro.android.common.notification.LargeIconId";
	public static final String EXTRA_KEY_CONTENT_INTENT_CLASS_NAME = "com.dradatro.android.common.notification.ContentIntentClassName";
	public static final String EXTRA_KEY_CONTENT_INTENT_BUNDLE = "com.dradatro.android.common.notification.ContentIntentBundle";
	public static final String EXTRA_KEY_VIBRATE = "com.dradatro.android.common.notification.Vibrate";
	public static final String EXTRA_KEY_PLAY_SOUND = "com.dradatro.android.common.notification.PlaySound";
    public static final String EXTRA_KEY_BIG_TEXT = "com.dradatro.android.common.notification.BigText";
    public static final String EXTRA_KEY_ACTION_1_INTENT_CLASS_NAME = "com.dradatro.android.common.notification.Action1IntentClassName";
    public static final String EXTRA_KEY_ACTION_1_INTENT_BUNDLE = "com.dradatro.android.common.notification.Action1IntentBundle";
    public static final String EXTRA_KEY_ACTION_1_TITLE = "com.dradatro.android.common.notification.Action1Title";
    public static final String EXTRA_KEY_ACTION_1_ICON_ID = "com.dradatro.android.common.notification.Action1IconId";
    public static final String EXTRA_KEY_ACTION_2_INTENT_CLASS_NAME = "com.dradatro.android.common.notification.Action2IntentClassName";
    public static final String EXTRA_KEY_ACTION_2_TITLE = "com.dradatro.android.common.notification.Action2Title";
    public static final String EXTRA_KEY_ACTION_2_ICON_ID = "com.dradatro.android.common.notification.Action2IconId";
    public static final String EXTRA_KEY_ACTION_3_INTENT_CLASS_NAME = "com.dradatro.android.common.notification.Action3IntentClassName";
    public static final String EXTRA_KEY_ACTION_3_TITLE = "com.dradatro.android.common.notification.Action3Title";
    public static final String EXTRA_KEY_ACTION_3_ICON_ID = "com.dradatro.android.common.notification.Action3IconId";
    public static final String EXTRA_KEY_WHEN = "com.dradatro.android.common.notification.When";
    public static final String EXTRA_KEY_BROADCAST_INTENT = "com.dradatro.android.common.notification.BroadcastIntent";
    /**
     * The receiver treats an absent value as true.
     */
    public static final String EXTRA_KEY_BROADCAST_SEND_INSECURE = "com.dradatro.android.common.notification.BroadcastSendInsecure";
    public static final String EXTRA_KEY_BROADCAST_PERMISSION = "com.dradatro.android.common.notification.BroadcastPermission";
    public static final String EXTRA_KEY_BROADCAST_PERMISSION_PACKAGE = "com.dradatro.android.common.notification.BroadcastPermissionPackage";
    /**
     * When true, the receiver asks the configured NotificationDataProvider for the title and text
     * at display time.
     */
    public static final String EXTRA_KEY_UPDATE_NOTIFICATION_TEXT_ON_APPEARING = "com.dradatro.android.common.notification.updateNotificationDataOnAppearing";

    // Extras put on the notification action intents.
    public static final String EXTRA_KEY_NOTIFICATION_TAG = "com.dradatro.android.common.notification.NotificationTag";
    public static final String EXTRA_KEY_NOTIFICATION_ID = "com.dradatro.android.common.notification.NotificationId";

    /**
     * The intent being built; it is non-null from initNotification until schedule, and the setters
     * check it before writing.
     */
    private Context context;
    private AlarmManager alarmManager;
    private Intent intent;

    public NotificationScheduler(Context context)
    {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
    
	/**
	 * Starts over with a new intent, discarding any earlier one that was not scheduled.
	 * contentIntentClass must be non-null, because its name is read at once.
	 */
	public final void initNotification(String title, String text, int defaultSmallIconResource, Class<?> contentIntentClass, Bundle contentIntentBundle, String tag)
	{
		this.intent = new Intent(this.context, NotificationReceiver.class);		

		this.intent.putExtra(EXTRA_KEY_TITLE, title);
		this.intent.putExtra(EXTRA_KEY_TEXT, text);
		
		this.intent.putExtra(EXTRA_KEY_SMALL_ICON_ID, defaultSmallIconResource);
		// Stored by name because the receiver loads it back with Class.forName.
		this.intent.putExtra(EXTRA_KEY_CONTENT_INTENT_CLASS_NAME, contentIntentClass.getName());
		this.intent.putExtra(EXTRA_KEY_CONTENT_INTENT_BUNDLE, contentIntentBundle);
		// PendingIntent matching compares action, data, type, component and categories but not
		// extras, so this type is what tells one scheduled alarm from another; scheduling twice
		// with the same tag replaces the first.
		this.intent.setType(tag);
	}
	
	public final void setLargeIcon(int largeIconResource)
	{
		if (this.intent != null)
		{
			this.intent.putExtra(EXTRA_KEY_LARGE_ICON_ID, largeIconResource);
		}
		else LocaleUnits.log(this, "init() has not been called before!", null);
	}
	
	public final void setVibrate(boolean vibrate)
	{
		if (this.intent != null)
		{
			this.intent.putExtra(EXTRA_KEY_VIBRATE, vibrate);
		}
		else LocaleUnits.log(this, "init() has not been called before!", null);
	}

    public final void setBigText(boolean bigText)
    {
        if (this.intent != null)
        {
            this.intent.putExtra(EXTRA_KEY_BIG_TEXT, bigText);
        }
        else LocaleUnits.log(this, "init() has not been called before!", null);
    }
	
	/**
	 * time is wall-clock milliseconds since the epoch; RTC alarms do not wake a sleeping device.
	 * FLAG_UPDATE_CURRENT puts the new extras into a matching pending intent, and setting an alarm
	 * for it replaces the earlier one.
	 */
	public final void schedule(long time, int requestCode)
	{
		if (this.intent != null)
		{
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0,
					this.intent,
					PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);
	    	
			this.alarmManager.set(AlarmManager.RTC, time, pendingIntent);
			
			// After scheduling, the next notification needs a new initNotification.
			this.intent = null;
		}
		else LocaleUnits.log(this, "init() has not been called before!", null);
	}
	
	/**
	 * Cancels the alarm for a tag twice: once with a fresh bare intent of that type, and once with
	 * a copy of the held intent typed to the tag. Extras do not affect matching, so both target the same
	 * alarm. If no intent was held, a bare one is left in the field, so later setters and schedule
	 * act on it without logging.
	 */
	public final void cancel(String tag)
	{
		Intent cancelIntent = new Intent(context, NotificationReceiver.class);
		cancelIntent.setType(tag);
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);
		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(cancelPendingIntent);
		
		if (this.intent == null) {
		    this.intent = new Intent(this.context, NotificationReceiver.class);
		    this.intent.setType(tag);
		}
		Intent typedIntent = new Intent(this.intent).setType(tag);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, typedIntent, PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);
		this.alarmManager.cancel(pendingIntent);
	}
}
