package internal;

import android.os.Bundle;
import android.util.Log;

/**
 * Holds the state of the content screen's script bundle: whether a newer bundle was installed
 * since the screen loaded its bundle.
 */
public final class ContentManager {

    private static ContentManager instance;
    private boolean bundleUpdated;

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

    /** Hands an event to the content script; no script engine runs here, so it is only logged. */
    public void sendEvent(String eventName, Bundle params) {
        Log.d("ContentManager", "event " + eventName);
    }
}
