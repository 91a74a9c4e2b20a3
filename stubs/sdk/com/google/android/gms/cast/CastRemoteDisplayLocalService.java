// Stand-in for Google Play services Cast's CastRemoteDisplayLocalService. It casts nothing and does no
// remote work: startService only reports that no remote display session can be had, so no instance
// is ever running and getInstance answers null.
package com.google.android.gms.cast;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.Display;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public abstract class CastRemoteDisplayLocalService extends Service {
    private static CastRemoteDisplayLocalService instance;
    private NotificationSettings notificationSettings;

    public interface Callbacks {
        void onServiceCreated(CastRemoteDisplayLocalService service);

        void onRemoteDisplaySessionStarted(CastRemoteDisplayLocalService service);

        void onRemoteDisplaySessionError(Status errorReason);
    }

    public static final class NotificationSettings {
        private PendingIntent notificationPendingIntent;

        private NotificationSettings() {
        }

        public PendingIntent getNotificationPendingIntent() {
            return notificationPendingIntent;
        }

        public static final class Builder {
            private final NotificationSettings settings = new NotificationSettings();

            public Builder setNotificationPendingIntent(PendingIntent pendingIntent) {
                settings.notificationPendingIntent = pendingIntent;
                return this;
            }

            public NotificationSettings build() {
                return settings;
            }
        }
    }

    public static CastRemoteDisplayLocalService getInstance() {
        return instance;
    }

    public static void startService(Context activityContext,
            Class<? extends CastRemoteDisplayLocalService> serviceClass, String applicationId,
            CastDevice castDevice, NotificationSettings notificationSettings, Callbacks callbacks) {
        if (callbacks != null) {
            callbacks.onRemoteDisplaySessionError(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        }
    }

    public static void stopService() {
        if (instance != null) {
            instance.stopSelf();
        }
    }

    public void updateNotificationSettings(NotificationSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    public abstract void onCreatePresentation(Display display);

    public abstract void onDismissPresentation();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
