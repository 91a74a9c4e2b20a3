package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.LifecycleHandlers;

/**
 * Passes the activity lifecycle to the handlers of a {@link LifecycleHandlers.Provider}: the app
 * handlers hear every activity, the handlers made for one activity hear only that activity, from
 * its creation to its destruction.
 */
public final class ProviderLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final LifecycleHandlers.Provider provider;
    private List<ActivityLifecycleListener> appHandlers;
    private final Map<Activity, List<ActivityLifecycleListener>> activityHandlers =
            new IdentityHashMap<Activity, List<ActivityLifecycleListener>>();

    public ProviderLifecycleCallbacks(LifecycleHandlers.Provider provider) {
        this.provider = provider;
    }

    private List<ActivityLifecycleListener> handlersFor(Activity activity) {
        if (appHandlers == null) {
            List<ActivityLifecycleListener> handlers = provider.getAppHandlers();
            appHandlers = handlers != null ? handlers : new ArrayList<ActivityLifecycleListener>();
        }
        List<ActivityLifecycleListener> all = new ArrayList<ActivityLifecycleListener>(appHandlers);
        List<ActivityLifecycleListener> own = activityHandlers.get(activity);
        if (own != null) {
            all.addAll(own);
        }
        return all;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        List<ActivityLifecycleListener> own = provider.getActivityHandlers(activity);
        if (own != null && !own.isEmpty()) {
            activityHandlers.put(activity, own);
        }
        for (ActivityLifecycleListener handler : handlersFor(activity)) {
            handler.onCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleListener handler : handlersFor(activity)) {
            handler.onStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityLifecycleListener handler : handlersFor(activity)) {
            handler.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleListener handler : handlersFor(activity)) {
            handler.onPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleListener handler : handlersFor(activity)) {
            handler.onStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityLifecycleListener handler : handlersFor(activity)) {
            handler.onDestroyed(activity);
        }
        activityHandlers.remove(activity);
    }
}
