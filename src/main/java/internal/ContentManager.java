package internal;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Holds the state of the content screen's script bundle: whether a newer bundle was installed
 * since the screen loaded its bundle, and whether the script is ready; the activity showing
 * content now; and the app's callbacks for what the script asks of it.
 */
public final class ContentManager {

    /** What the app does when the content script asks for it. */
    public interface Callbacks {
        void onUserAuthError(Activity activity);

        void showFriendManagement(Activity activity);

        void showPremiumBenefits(Activity activity, String articleName, String title, String subtitle);

        void showProfile(Activity activity, boolean changeAvatar);
    }

    /** The app's set-up of content: its callbacks. */
    public static final class Configuration {
        private final Callbacks callbacks;

        public Configuration(Callbacks callbacks) {
            this.callbacks = callbacks;
        }

        public Callbacks getCallbacks() {
            return callbacks;
        }
    }

    private static ContentManager instance;
    private boolean bundleUpdated;
    private boolean appReady;
    /** Null until the app sets up content; the script's requests to the app then do nothing. */
    public Configuration configuration;
    /** The activity whose content screen is in front (set by ContentFragment while resumed). */
    public Activity activity;

    private ContentManager() {
    }

    public static synchronized ContentManager getInstance() {
        if (instance == null) {
            instance = new ContentManager();
        }
        return instance;
    }

    public void setBundleUpdated(boolean bundleUpdated) {
        this.bundleUpdated = bundleUpdated;
    }

    public boolean isBundleUpdated() {
        return bundleUpdated;
    }

    public void setAppReady(boolean appReady) {
        this.appReady = appReady;
    }

    /** Whether the app set up its callbacks and a content screen is in front to reach it from. */
    public boolean canReachApp() {
        return configuration != null && configuration.getCallbacks() != null && activity != null;
    }

    public void showProfile(boolean changeAvatar) {
        if (canReachApp()) {
            configuration.getCallbacks().showProfile(activity, changeAvatar);
        }
    }

    /** Hands an event to the content script; no script engine runs here, so it is only logged. */
    public void sendEvent(String eventName, Bundle params) {
        Log.d("ContentManager", "event " + eventName);
    }
}
