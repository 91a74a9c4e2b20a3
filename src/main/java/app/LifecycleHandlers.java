package app;

import android.app.Activity;

import java.util.List;

import app.ui.ActivityLifecycleListener;

/**
 * The lifecycle handlers the application registers: those made for one activity and those that
 * follow the whole app.
 */
public final class LifecycleHandlers {

    private LifecycleHandlers() {
    }

    public interface Provider {
        List<ActivityLifecycleListener> getActivityHandlers(Activity activity);

        List<ActivityLifecycleListener> getAppHandlers();
    }
}
