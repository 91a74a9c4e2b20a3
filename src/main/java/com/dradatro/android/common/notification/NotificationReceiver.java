/*
 * Builds and posts a local notification from the extras of a received broadcast. onReceive first
 * forwards an optional broadcast intent nested in the content bundle. It then checks title, text
 * and small icon, and may swap title and text for values from a data provider. Next it builds a
 * content PendingIntent for the activity class named in the extras, turns the large icon into a
 * bitmap and adds up to three action buttons through addActionFromBundle, which resolves class
 * names with loadClass. Every notification is posted under one fixed tag and id, so a new one
 * replaces the one before it.
 */
package com.dradatro.android.common.notification;

import com.dradatro.android.butttrainer.lite.R;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.dradatro.android.common.ProjectConfiguration;

import app.ui.Logger;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Resolves a class by name through reflection. A null name or an unknown class gives null, and
     * an unknown class is also logged, so callers must null-check the result instead of catching
     * an exception.
     */
    private static Class<?> loadClass(String className) {
        Class<?> cls = null;
        if (className != null) {
            try {
                cls = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // The log message is the name of the current method, read from the first frame of
                // a fresh stack trace.
                Logger.tag("NotificationReceiver").error(e, new Exception().getStackTrace()[0].getMethodName());
            }
        }
        return cls;
    }

    /**
     * Reads an icon id, a title and a class name under the given keys. It adds an action only when
     * the icon id is positive, the class name is non-null, the title is non-empty and the class
     * loads. It returns true only when the action was added; the callers here ignore the result.
     */
    @TargetApi(16)
    private static boolean addActionFromBundle(NotificationCompat.Builder builder, Context context, Bundle bundle, String iconIdKey, String titleKey, String classNameKey, String bundleKey) {
        int iconId = bundle.getInt(iconIdKey);
        String title = bundle.getString(titleKey);
        String className = bundle.getString(classNameKey);
        // getInt yields 0 for a missing key, so a bundle without the icon key skips the action.
        if (iconId > 0 && className != null && title != null && title.length() > 0) {
            Class<?> actionClass = loadClass(className);
            if (actionClass == null) {
                return false;
            }
            Intent intent = new Intent(context, actionClass);
            Bundle actionBundle = bundle.getBundle(bundleKey);
            if (actionBundle != null) {
                // The nested bundle is copied, so the action intent carries its own Bundle
                // instance rather than the one stored in extras.
                Bundle actionBundleCopy = new Bundle(actionBundle);
                actionBundleCopy.keySet();
                intent.putExtra("com.dradatro.android.common.notification.Bundle", actionBundleCopy);
            }
            // This tag and id equal the ones passed to notify at the end of onReceive, so the
            // launched activity receives the values that identify this notification.
            intent.putExtra("com.dradatro.android.common.notification.NotificationTag", "dradatroNotification");
            intent.putExtra("com.dradatro.android.common.notification.NotificationId", 786);
            // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity instead
            // of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The request code lies in 1..10000; for example, Math.random() of 0.99995 gives (int)
            // 9999.5 = 9999, plus 1 = 10000. Intents that match and share a request code would be
            // merged by FLAG_UPDATE_CURRENT, so differing codes keep actions apart.
            builder.addAction(iconId, title, PendingIntent.getActivity(context, ((int) (Math.random() * 10000.0d)) + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            return true;
        }
        return false;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        Bundle extras = intent.getExtras();
        String title = extras.getString("com.dradatro.android.common.notification.Title");
        String text = extras.getString("com.dradatro.android.common.notification.Subtitle");
        String channelId = extras.getString("com.dradatro.android.common.notification.NotificationChannelId");
        // Missing numeric and boolean keys read as 0 or false, which the checks below treat as
        // absent.
        long when = extras.getLong("com.dradatro.android.common.notification.When");
        int smallIconId = extras.getInt("com.dradatro.android.common.notification.SmallIconId");
        int largeIconId = extras.getInt("com.dradatro.android.common.notification.LargeIconId");
        String contentIntentClassName = extras.getString("com.dradatro.android.common.notification.ContentIntentClassName");
        boolean vibrate = extras.getBoolean("com.dradatro.android.common.notification.Vibrate");
        boolean playSound = extras.getBoolean("com.dradatro.android.common.notification.PlaySound");
        boolean bigText = extras.getBoolean("com.dradatro.android.common.notification.BigText");
        boolean updateDataOnAppearing = extras.getBoolean("com.dradatro.android.common.notification.updateNotificationDataOnAppearing");
        Bundle contentIntentBundle = extras.getBundle("com.dradatro.android.common.notification.ContentIntentBundle");
        // The nested broadcast is sent before any validation, so it still goes out when the
        // notification is later rejected.
        if (contentIntentBundle != null) {
            Intent broadcastIntent = (Intent) contentIntentBundle.getParcelable("com.dradatro.android.common.notification.BroadcastIntent");
            if (broadcastIntent != null) {
                // When the flag is absent the default true sends the broadcast without
                // restriction. Otherwise, if both a permission and a package are given, the
                // broadcast is sent only when that package holds the permission, and only to
                // receivers holding it. If either value is missing, it falls back to a plain send.
                if (contentIntentBundle.getBoolean("com.dradatro.android.common.notification.BroadcastSendInsecure", true)) {
                    context.sendBroadcast(broadcastIntent);
                } else {
                    PackageManager packageManager = context.getPackageManager();
                    String broadcastPermission = contentIntentBundle.getString("com.dradatro.android.common.notification.BroadcastPermission");
                    String permissionPackage = contentIntentBundle.getString("com.dradatro.android.common.notification.BroadcastPermissionPackage");
                    if (broadcastPermission != null && permissionPackage != null) {
                        if (packageManager.checkPermission(broadcastPermission, permissionPackage) == PackageManager.PERMISSION_GRANTED) {
                            context.sendBroadcast(broadcastIntent, broadcastPermission);
                        }
                    } else {
                        context.sendBroadcast(broadcastIntent);
                    }
                }
                // The same bundle is fetched again below and attached to the content intent, so
                // removing the entry here keeps the broadcast intent out of what the activity
                // receives.
                contentIntentBundle.remove("com.dradatro.android.common.notification.BroadcastIntent");
            }
        }
        // Checks run in order: title, then text, then small icon. The first failure is logged and
        // nothing is posted.
        if (title == null || title.length() <= 0) {
            Logger.tag("NotificationReceiver").error("Cannot construct notification without title.");
        } else if (text == null || text.length() <= 0) {
            Logger.tag("NotificationReceiver").error("Cannot construct notification without text.");
        } else if (smallIconId <= 0) {
            Logger.tag("NotificationReceiver").error("Cannot construct notification without small icon.");
        } else {
            // With a provider configured, its title and text replace the ones from the extras, and
            // a null result from it cancels the notification. Without a provider, the values from
            // the extras stay.
            if (updateDataOnAppearing) {
                NotificationDataProvider notificationDataProvider = ProjectConfiguration.getInstance().getNotificationManager();
                if (notificationDataProvider != null) {
                    new NotificationContent(title, text);
                    NotificationContent notificationContent = notificationDataProvider.getNotificationData();
                    if (notificationContent != null) {
                        text = notificationContent.getText();
                        title = notificationContent.getTitle();
                    } else {
                        return;
                    }
                }
            }
            // loadClass returns null for a missing class name too, so a content activity class is
            // required.
            Class<?> contentIntentClass = loadClass(contentIntentClassName);
            if (contentIntentClass == null) {
                Logger.tag("NotificationReceiver").error("Cannot construct notification without content intent class.");
                return;
            }
            Intent contentIntent = new Intent(context, contentIntentClass);
            // If the extras hold no content bundle, this extra is null.
            contentIntent.putExtra("com.dradatro.android.common.notification.Bundle", extras.getBundle("com.dradatro.android.common.notification.ContentIntentBundle"));
            contentIntent.putExtra("local_notification", true);
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The request code here lies in 0..9999 and is chosen at random, just as the action
            // codes are.
            PendingIntent contentPendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 10000.0d), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap bitmap;
            // A large icon id of 0 means no large icon. A drawable that is not a BitmapDrawable is
            // drawn onto a new ARGB_8888 bitmap at its intrinsic size.
            if (largeIconId != 0) {
                Drawable drawable = context.getResources().getDrawable(largeIconId);
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
            } else {
                bitmap = null;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setColor(context.getResources().getColor(R.color.primary));
            builder.setContentTitle(title);
            builder.setContentText(text);
            // BigTextStyle shows the whole text when the notification is expanded, not just one
            // truncated line.
            if (bigText) {
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
            }
            builder.setContentIntent(contentPendingIntent);
            builder.setSmallIcon(smallIconId);
            builder.setWhen(when);
            builder.setAutoCancel(true);
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }
            // The three action slots are handled on their own, so a missing or invalid slot is
            // skipped without affecting the others.
            addActionFromBundle(builder, context, extras, "com.dradatro.android.common.notification.Action1IconId", "com.dradatro.android.common.notification.Action1Title", "com.dradatro.android.common.notification.Action1IntentClassName", "com.dradatro.android.common.notification.Action1IntentBundle");
            addActionFromBundle(builder, context, extras, "com.dradatro.android.common.notification.Action2IconId", "com.dradatro.android.common.notification.Action2Title", "com.dradatro.android.common.notification.Action2IntentClassName", "com.dradatro.android.common.notification.Action2IntentBundle");
            addActionFromBundle(builder, context, extras, "com.dradatro.android.common.notification.Action3IconId", "com.dradatro.android.common.notification.Action3Title", "com.dradatro.android.common.notification.Action3IntentClassName", "com.dradatro.android.common.notification.Action3IntentBundle");
            // Channels exist only from API 26. An unknown channel id is logged, and the builder is
            // then left without a channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    Logger.tag("NotificationReceiver").warn("Notificationchannel does not exist: " + channelId);
                } else {
                    builder.setChannelId(channelId);
                }
            }
            Notification notification = builder.build();
            // Default vibration and sound bits are ORed into the built notification after build().
            if (vibrate) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (playSound) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            // Assigning instead of ORing replaces any flags set by build() with FLAG_AUTO_CANCEL
            // alone, so the notification clears when tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // The fixed tag and id make each posted notification replace the previous one.
            notificationManager.notify("dradatroNotification", 786, notification);
        }
    }
}
