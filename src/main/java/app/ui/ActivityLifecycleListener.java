/*
 * Callbacks for six activity lifecycle stages, each given the Activity the event concerns;
 * saved-state events have no counterpart.
 */
package app.ui;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onCreated(Activity activity);
    void onResumed(Activity activity);
    void onPaused(Activity activity);
    void onStopped(Activity activity);
    void onStarted(Activity activity);
    void onDestroyed(Activity activity);
}
