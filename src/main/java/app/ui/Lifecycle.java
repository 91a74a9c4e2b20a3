package app.ui;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public abstract class Lifecycle {

    /**
     * Lifecycle states.
     */
    @SuppressWarnings("unused")
    public enum State {
        DESTROYED,

        INITIALIZED,

        CREATED,

        STARTED,

        RESUMED
    }

    /**
     * Lifecycle events.
     */
    @SuppressWarnings("unused")
    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY
    }

    /**
     * Adds a LifecycleObserver.
     *
     * @param observer The observer to notify.
     */
    @MainThread
    public abstract void addObserver(@NonNull LifecycleObserver observer);

    /**
     * Removes the given observer.
     *
     * @param observer The observer to be removed.
     *
     */
    @MainThread
    public abstract void removeObserver(@NonNull LifecycleObserver observer);

    /**
     * Returns the current state of this Lifecycle.
     */
    @MainThread
    @NonNull
    public abstract State getCurrentState();
}
