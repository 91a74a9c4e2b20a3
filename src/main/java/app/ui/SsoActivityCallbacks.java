package app.ui;

import android.app.Activity;

public final class SsoActivityCallbacks implements ActivityLifecycleListener {

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Class mainActivityClass = MainActivityResolver.getMainActivityClass();
        if (mainActivityClass == activity.getClass()) {
            SsoUtils.ensureValidLoginState(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
