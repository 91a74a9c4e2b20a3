/*
 * Gives an activity's context and loader manager through a weak reference, so holding this
 * provider does not keep the activity alive. Once the activity has been collected, the methods
 * return null, or false for isActive. isActive also reports false while the activity is finishing.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;

import java.lang.ref.WeakReference;

public final class WeakActivityContextProvider implements ContextProvider {
    private final WeakReference<FragmentActivity> activityRef;

    public WeakActivityContextProvider(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final Context getContext() {
        return this.activityRef.get();
    }

    @Override
    public final LoaderManager getLoaderManager() {
        FragmentActivity activity = this.activityRef.get();
        if (activity == null) {
            return null;
        }
        return activity.getSupportLoaderManager();
    }

    @Override
    public final boolean isActive() {
        FragmentActivity activity = this.activityRef.get();
        return activity != null && !activity.isFinishing();
    }
}
