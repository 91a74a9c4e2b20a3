/*
 * Lifecycle listener that acts only on resume: when the resumed activity is exactly the main
 * activity class, it re-checks the login state through SsoUtils.ensureValidLoginState.
 */
package app.ui;

import android.app.Activity;

public final class SsoActivityCallbacks implements ActivityLifecycleListener {

    @Override
    public final void onStarted(Activity activity) {
    }

    @Override
    public final void onDestroyed(Activity activity) {
    }

    @Override
    public final void onCreated(Activity activity) {
    }

    @Override
    public final void onResumed(Activity activity) {
        Class mainActivityClass = MainActivityResolver.getMainActivityClass();
        // Identity comparison, so a subclass of the main activity does not trigger the check; the
        // returned boolean is ignored.
        if (mainActivityClass == activity.getClass()) {
            SsoUtils.ensureValidLoginState(activity);
        }
    }

    @Override
    public final void onPaused(Activity activity) {
    }

    @Override
    public final void onStopped(Activity activity) {
    }
}
