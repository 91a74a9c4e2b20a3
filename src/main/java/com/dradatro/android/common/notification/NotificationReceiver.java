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
    private static Class<?> loadClass(String str) {
        Class<?> cls = null;
        if (str != null) {
            try {
                cls = Class.forName(str);
            } catch (ClassNotFoundException e) {
                Logger.tag("NotificationReceiver").error(e, new Exception().getStackTrace()[0].getMethodName());
            }
        }
        return cls;
    }

    @TargetApi(16)
    private static boolean addActionFromBundle(NotificationCompat.Builder builder, Context context, Bundle bundle, String str, String str2, String str3, String str4) {
        int i = bundle.getInt(str);
        String string = bundle.getString(str2);
        String string2 = bundle.getString(str3);
        if (i > 0 && string2 != null && string != null && string.length() > 0) {
            Class<?> loadClass = loadClass(string2);
            if (loadClass == null) {
                return false;
            }
            Intent intent = new Intent(context, loadClass);
            Bundle bundle3 = bundle.getBundle(str4);
            if (bundle3 != null) {
                Bundle bundle4 = new Bundle(bundle3);
                bundle4.keySet();
                intent.putExtra("com.dradatro.android.common.notification.Bundle", bundle4);
            }
            intent.putExtra("com.dradatro.android.common.notification.NotificationTag", "dradatroNotification");
            intent.putExtra("com.dradatro.android.common.notification.NotificationId", 786);
            intent.addFlags(603979776);
            builder.addAction(i, string, PendingIntent.getActivity(context, ((int) (Math.random() * 10000.0d)) + 1, intent, 134217728));
            return true;
        }
        return false;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        Bundle extras = intent.getExtras();
        String string = extras.getString("com.dradatro.android.common.notification.Title");
        String string2 = extras.getString("com.dradatro.android.common.notification.Subtitle");
        String string3 = extras.getString("com.dradatro.android.common.notification.NotificationChannelId");
        long j = extras.getLong("com.dradatro.android.common.notification.When");
        int i2 = extras.getInt("com.dradatro.android.common.notification.SmallIconId");
        int i3 = extras.getInt("com.dradatro.android.common.notification.LargeIconId");
        String string4 = extras.getString("com.dradatro.android.common.notification.ContentIntentClassName");
        boolean z = extras.getBoolean("com.dradatro.android.common.notification.Vibrate");
        boolean z2 = extras.getBoolean("com.dradatro.android.common.notification.PlaySound");
        boolean z3 = extras.getBoolean("com.dradatro.android.common.notification.BigText");
        boolean z4 = extras.getBoolean("com.dradatro.android.common.notification.updateNotificationDataOnAppearing");
        Bundle bundle = extras.getBundle("com.dradatro.android.common.notification.ContentIntentBundle");
        if (bundle != null) {
            Intent intent2 = (Intent) bundle.getParcelable("com.dradatro.android.common.notification.BroadcastIntent");
            if (intent2 != null) {
                if (bundle.getBoolean("com.dradatro.android.common.notification.BroadcastSendInsecure", true)) {
                    context.sendBroadcast(intent2);
                } else {
                    PackageManager packageManager = context.getPackageManager();
                    String string5 = bundle.getString("com.dradatro.android.common.notification.BroadcastPermission");
                    String string6 = bundle.getString("com.dradatro.android.common.notification.BroadcastPermissionPackage");
                    if (string5 != null && string6 != null) {
                        if (packageManager.checkPermission(string5, string6) == 0) {
                            context.sendBroadcast(intent2, string5);
                        }
                    } else {
                        context.sendBroadcast(intent2);
                    }
                }
                bundle.remove("com.dradatro.android.common.notification.BroadcastIntent");
            }
        }
        if (string == null || string.length() <= 0) {
            Logger.tag("NotificationReceiver").error("Cannot construct notification without title.");
        } else if (string2 == null || string2.length() <= 0) {
            Logger.tag("NotificationReceiver").error("Cannot construct notification without text.");
        } else if (i2 <= 0) {
            Logger.tag("NotificationReceiver").error("Cannot construct notification without small icon.");
        } else {
            if (z4) {
                NotificationDataProvider notificationManager2 = ProjectConfiguration.getInstance().getNotificationManager();
                if (notificationManager2 != null) {
                    new NotificationContent(string, string2);
                    NotificationContent notificationContent = notificationManager2.getNotificationData();
                    if (notificationContent != null) {
                        string2 = notificationContent.getText();
                        string = notificationContent.getTitle();
                    } else {
                        return;
                    }
                }
            }
            Class<?> loadClass = loadClass(string4);
            if (loadClass == null) {
                Logger.tag("NotificationReceiver").error("Cannot construct notification without content intent class.");
                return;
            }
            Intent intent3 = new Intent(context, loadClass);
            intent3.putExtra("com.dradatro.android.common.notification.Bundle", extras.getBundle("com.dradatro.android.common.notification.ContentIntentBundle"));
            intent3.putExtra("local_notification", true);
            intent3.addFlags(603979776);
            PendingIntent activity = PendingIntent.getActivity(context, (int) (Math.random() * 10000.0d), intent3, 134217728);
            Bitmap bitmap;
            if (i3 != 0) {
                Drawable drawable = context.getResources().getDrawable(i3);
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
            builder.setContentTitle(string);
            builder.setContentText(string2);
            if (z3) {
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(string2));
            }
            builder.setContentIntent(activity);
            builder.setSmallIcon(i2);
            builder.setWhen(j);
            builder.setAutoCancel(true);
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }
            addActionFromBundle(builder, context, extras, "com.dradatro.android.common.notification.Action1IconId", "com.dradatro.android.common.notification.Action1Title", "com.dradatro.android.common.notification.Action1IntentClassName", "com.dradatro.android.common.notification.Action1IntentBundle");
            addActionFromBundle(builder, context, extras, "com.dradatro.android.common.notification.Action2IconId", "com.dradatro.android.common.notification.Action2Title", "com.dradatro.android.common.notification.Action2IntentClassName", "com.dradatro.android.common.notification.Action2IntentBundle");
            addActionFromBundle(builder, context, extras, "com.dradatro.android.common.notification.Action3IconId", "com.dradatro.android.common.notification.Action3Title", "com.dradatro.android.common.notification.Action3IntentClassName", "com.dradatro.android.common.notification.Action3IntentBundle");
            if (Build.VERSION.SDK_INT >= 26) {
                if (notificationManager.getNotificationChannel(string3) == null) {
                    Logger.tag("NotificationReceiver").warn("Notificationchannel does not exist: " + string3);
                } else {
                    builder.setChannelId(string3);
                }
            }
            Notification build = builder.build();
            if (z) {
                build.defaults |= 2;
            }
            if (z2) {
                build.defaults |= 1;
            }
            build.flags = 16;
            notificationManager.notify("dradatroNotification", 786, build);
        }
    }
}
