package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Inbox of received notifications.
 */
public final class NotificationInbox {
    static List<Notification> notifications = new ArrayList<>();

    /**
     * @param notification your {@link Notification}; null is ignored.
     */
    public static void add(final Notification notification) {
        Logger2.log(LogCategory.INBOX, "Argument: %s", notification);
        if (notification != null) notifications.add(0, notification);
    }
}
