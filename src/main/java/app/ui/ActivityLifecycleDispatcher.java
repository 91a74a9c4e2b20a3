/*
 * Passes lifecycle events to a fixed list of listeners, but only for the one Activity it was built
 * with; events for any other Activity are dropped. ActivityLifecycleTracker creates one for each
 * created Activity and removes it once that Activity is destroyed. Listeners held here therefore
 * see only their own screen's events.
 */
package app.ui;

import android.app.Activity;

import java.util.List;

public final class ActivityLifecycleDispatcher implements ActivityLifecycleListener {
    /**
     * Package-private so ActivityLifecycleTracker can compare it by identity when picking which
     * dispatcher to remove on destroy.
     */
    final Activity activity;
    private final List<ActivityLifecycleListener> listeners;

    public ActivityLifecycleDispatcher(Activity activity, List<ActivityLifecycleListener> listeners) {
        this.activity = activity;
        this.listeners = listeners;
    }

    @Override
    public void onCreated(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            // The identity check repeats for each listener, but within one call its result cannot
            // change, so either every listener gets the event or none does.
            if (this.activity == activity) {
                listener.onCreated(activity);
            }
        }
    }

    @Override
    public void onResumed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (this.activity == activity) {
                listener.onResumed(activity);
            }
        }
    }

    @Override
    public void onPaused(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (this.activity == activity) {
                listener.onPaused(activity);
            }
        }
    }

    @Override
    public void onStopped(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (this.activity == activity) {
                listener.onStopped(activity);
            }
        }
    }

    @Override
    public void onStarted(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (this.activity == activity) {
                listener.onStarted(activity);
            }
        }
    }

    @Override
    public void onDestroyed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (this.activity == activity) {
                listener.onDestroyed(activity);
            }
        }
    }
}
