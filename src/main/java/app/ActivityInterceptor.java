package app;

import android.app.Activity;

import app.ui.ActivityLifecycleListener;

/**
 * The first handler of every activity's lifecycle. The base class lets every activity through
 * unchanged; a flavour configuration returns a subclass from getActivityInterceptor to act on
 * activities as they come and go.
 */
public class ActivityInterceptor implements ActivityLifecycleListener {

    @Override
    public void onCreated(Activity activity) {
    }

    @Override
    public void onResumed(Activity activity) {
    }

    @Override
    public void onPaused(Activity activity) {
    }

    @Override
    public void onStopped(Activity activity) {
    }

    @Override
    public void onStarted(Activity activity) {
    }

    @Override
    public void onDestroyed(Activity activity) {
    }
}
