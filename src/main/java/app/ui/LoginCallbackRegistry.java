package app.ui;

import android.content.Context;
import android.os.Bundle;

/**
 * Holds the listener that the app sets to hear of a completed login.
 */
public final class LoginCallbackRegistry {
    public static LoginCallbackRegistry instance;

    /**
     * Told after a user logged in with the given login provider.
     */
    public interface Listener {
        void onUserLoggedIn(Context context, int loginProvider, Bundle extras);
    }

    public Listener listener;
}
