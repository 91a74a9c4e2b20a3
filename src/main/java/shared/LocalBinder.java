package shared;

import android.os.Binder;

/**
 * The binder a local service hands to clients in the same process: it gives the service itself.
 */
public class LocalBinder<T> extends Binder {
    private final T service;

    public LocalBinder(T service) {
        this.service = service;
    }

    public T getService() {
        return service;
    }
}
