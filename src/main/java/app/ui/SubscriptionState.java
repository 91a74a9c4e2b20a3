package app.ui;

import java.util.concurrent.atomic.AtomicReference;

import at.dradatro.server.comm.resources.data.user.SubscriptionData;

/**
 * The user's current paid subscription as the server last reported it, held in memory.
 */
public final class SubscriptionState {
    public static volatile SubscriptionState instance;

    /**
     * The active subscription, or null when there is none.
     */
    public final AtomicReference<SubscriptionData> current = new AtomicReference<>();

    public volatile boolean subscribed;

    public static void setSubscribed(boolean subscribed) {
        if (instance == null) {
            instance = new SubscriptionState();
        }
        instance.subscribed = subscribed;
    }

    public static boolean isSubscribed() {
        return instance != null && instance.subscribed;
    }
}
