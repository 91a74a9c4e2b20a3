package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification of a sharing pass: builder makes the notification, content gathers its icon,
 * texts, actions and tap intent, and apply writes them into builder.
 */
public final class SharingNotificationBuilder {
    public final NotificationCompat.Builder builder;
    public final Content content;

    public SharingNotificationBuilder(Context context) {
        builder = new NotificationCompat.Builder(context);
        builder.setColor(context.getResources().getColor(R.color.primary));
        builder.setAutoCancel(true);
        content = new Content();
    }

    public final class Content {
        private int smallIcon;
        private String title;
        private String text;
        private PendingIntent contentIntent;
        private final List<NotificationCompat.Action> actions = new ArrayList<>(2);

        public void setSmallIcon(int iconId) {
            smallIcon = iconId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void addAction(int iconId, String title, PendingIntent intent) {
            actions.add(new NotificationCompat.Action(iconId, title, intent));
        }

        public void setContentIntent(PendingIntent intent) {
            contentIntent = intent;
        }

        public void apply() {
            if (smallIcon != 0) {
                builder.setSmallIcon(smallIcon);
            }
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(text));
            if (contentIntent != null) {
                builder.setContentIntent(contentIntent);
            }
            for (NotificationCompat.Action action : actions) {
                builder.addAction(action);
            }
        }
    }
}
