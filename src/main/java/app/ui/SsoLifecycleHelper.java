package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * This activity life cycle callback waits for the main activity to be started and then attaches
 * an SSO UI helper to its top level view.
 */
public final class SsoLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * This interface must be implemented by the main activity.
     * It provides the optional id of the top level view; if it is null, the first child of the
     * content view is used instead.
     */
    public interface SsoActivity {
        Integer getViewId();
    }

    private SsoUiHelper ssoUiHelper;

    private Activity ssoUiActivity;

    @Override
    public final void onActivityStarted(final Activity activity) {
        final Class<?> mainActivityClass = MainActivityResolver.getMainActivityClass();
        final Class<?> currentActivityClass = activity.getClass();
        if (currentActivityClass == mainActivityClass && ssoUiHelper == null) {
            if (activity instanceof SsoActivity) {
                final SsoActivity mainActivity = (SsoActivity) activity;
                final Integer viewId = mainActivity.getViewId();
                View contentView;
                if (viewId != null) {
                    contentView = activity.findViewById(viewId);
                } else {
                    contentView = activity.findViewById(android.R.id.content);
                    if (contentView instanceof ViewGroup) {
                        final ViewGroup contentViewGroup = (ViewGroup) contentView;
                        if (contentViewGroup.getChildCount() > 0) {
                            contentView = contentViewGroup.getChildAt(0);
                        }
                    }
                }
                ssoUiHelper = new SsoUiHelper(activity, contentView);
                ssoUiActivity = activity;
            } else {
                AppLog.getLogger("DradatroSsoLifeCycleHelper").error("Activity of type " + mainActivityClass.getSimpleName() + " should implement SsoActivity!");
            }
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        // empty
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        // empty
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        if (activity == ssoUiActivity) {
            ssoUiHelper = null;
            ssoUiActivity = null;
        }
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        // empty
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        // empty
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        // empty
    }
}
