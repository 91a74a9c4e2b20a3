package app.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Refers to an activity without keeping it alive.
 */
public final class ActivityReference {
    private final WeakReference<Activity> activity;

    public ActivityReference(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * The activity, or null once it is gone.
     */
    public Activity get() {
        return this.activity.get();
    }
}
