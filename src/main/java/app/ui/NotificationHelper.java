/*
 * Builds a notification through a NotificationCompat.Builder tinted with the primary color, and
 * picks a delegate by API level. From Jelly Bean on, the delegate writes title, text and actions
 * straight to the builder. On older releases it fills a custom RemoteViews layout instead. Callers
 * set content through the delegate and call apply last, because only then does the legacy layout
 * become the notification's content. Both the builder and the delegate are public, so callers may
 * also set things on the builder directly.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public final class NotificationHelper {
    public NotificationCompat.Builder builder;
    public NotificationDelegate delegate;

    /**
     * Common setters for both notification paths; apply must come after the other calls.
     */
    public interface NotificationDelegate {
        void addAction(int icon, String title, PendingIntent pendingIntent);

        void apply();

        void setContentIntent(PendingIntent pendingIntent);

        void setIcon(int icon);

        void setText(String text);

        void setTitle(String title);
    }

    // Fills a custom RemoteViews layout for platforms without notification actions
    final class LegacyNotificationDelegate implements NotificationDelegate {
        /**
         * Two button slots, filled in the order addAction is called.
         */
        private int[] buttonIds = new int[]{R.id.notification_button1, R.id.notification_button2};
        private int buttonIndex = 0;
        private RemoteViews remoteViews;

        public LegacyNotificationDelegate(Context context) {
            this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
        }

        @Override
        public final void setIcon(int icon) {
            this.remoteViews.setImageViewResource(R.id.notification_icon, icon);
        }

        @Override
        public final void addAction(int icon, String title, PendingIntent pendingIntent) {
            // Only the first two actions are shown, and the title argument is not displayed in
            // this layout. Visibility 0 is View.VISIBLE.
            if (this.buttonIndex < this.buttonIds.length) {
                this.remoteViews.setOnClickPendingIntent(this.buttonIds[this.buttonIndex], pendingIntent);
                this.remoteViews.setImageViewResource(this.buttonIds[this.buttonIndex], icon);
                this.remoteViews.setViewVisibility(this.buttonIds[this.buttonIndex], 0);
            }
            this.buttonIndex++;
        }

        @Override
        public final void setTitle(String title) {
            // Title and text views are made visible only once they are filled.
            this.remoteViews.setTextViewText(R.id.notification_title, title);
            this.remoteViews.setViewVisibility(R.id.notification_title, 0);
        }

        @Override
        public final void setText(String text) {
            this.remoteViews.setTextViewText(R.id.notification_text, text);
            this.remoteViews.setViewVisibility(R.id.notification_text, 0);
        }

        @Override
        public final void setContentIntent(PendingIntent pendingIntent) {
            // The content intent goes to the builder on both paths.
            NotificationHelper.this.builder.setContentIntent(pendingIntent);
        }

        @Override
        public final void apply() {
            // Attaches the filled layout as the notification's custom content view.
            NotificationHelper.this.builder.setContent(this.remoteViews);
        }
    }

    final class BuilderNotificationDelegate implements NotificationDelegate {
        private BuilderNotificationDelegate() {
        }

        @Override
        public final void setIcon(int icon) {
        }

        @Override
        public final void addAction(int icon, String title, PendingIntent pendingIntent) {
            NotificationHelper.this.builder.addAction(icon, title, pendingIntent);
        }

        @Override
        public final void setTitle(String title) {
            NotificationHelper.this.builder.setContentTitle(title);
        }

        @Override
        public final void setText(String text) {
            NotificationHelper.this.builder.setContentText(text);
        }

        @Override
        public final void setContentIntent(PendingIntent pendingIntent) {
            NotificationHelper.this.builder.setContentIntent(pendingIntent);
        }

        @Override
        public final void apply() {
        }
    }

    public NotificationHelper(Context context) {
        this.builder = new NotificationCompat.Builder(context);
        this.builder.setColor(context.getResources().getColor(R.color.primary));
        // API 16 and later show actions natively; older releases get the custom layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.delegate = new BuilderNotificationDelegate();
        } else {
            this.delegate = new LegacyNotificationDelegate(context);
        }
    }
}
