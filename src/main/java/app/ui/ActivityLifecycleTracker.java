/*
 * Bridges the platform's application-wide activity callbacks to ActivityLifecycleListener objects.
 * When an Activity is created, it asks the provider for that activity's listeners and wraps them
 * in an ActivityLifecycleDispatcher appended to the shared list. It then fans each event out to
 * every entry in that list, so global listeners see all activities while each dispatcher filters
 * to its own. On destroy, the matching dispatcher is dropped after delivering onDestroyed.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * This is the list returned by provider.allListeners(), and it is changed in place by add and
     * remove, so the provider must return a modifiable list.
     */
    private final List<ActivityLifecycleListener> listeners;
    private final ListenerProvider provider;
    public interface ListenerProvider {
        List<ActivityLifecycleListener> listenersFor(Activity activity);
        List<ActivityLifecycleListener> allListeners();
    }

    public ActivityLifecycleTracker(ListenerProvider provider) {
        this.provider = provider;
        listeners = provider.allListeners();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        List<ActivityLifecycleListener> activityLifecycleListeners = provider.listenersFor(activity);
        // The dispatcher is added before the loop below, so the new Activity's own listeners
        // already receive this onCreated.
        listeners.add(new ActivityLifecycleDispatcher(activity, activityLifecycleListeners));
        for (ActivityLifecycleListener listener : listeners) {
            listener.onCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs backwards so that remove(i) only shifts entries already visited; a forward loop
        // would skip the element after each removal.
        for (int i = listeners.size()-1; i >= 0; i--) {
            ActivityLifecycleListener listener = listeners.get(i);
            // Delivered before removal, so a dispatcher passes the final event to its own
            // listeners before it leaves the list.
            listener.onDestroyed(activity);
            if (listener instanceof ActivityLifecycleDispatcher) {
                final ActivityLifecycleDispatcher dispatcher = (ActivityLifecycleDispatcher) listener;
                if (dispatcher.activity == activity) {
                    listeners.remove(i);
                }
            }
        }
    }
}
