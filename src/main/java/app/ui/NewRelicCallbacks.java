package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Starts New Relic monitoring when the first activity is created (registered only when New Relic
 * is enabled for the app).
 */
public final class NewRelicCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        NewRelicSetup.startNewRelic(activity.getApplicationContext());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
