/*
 * Fans request outcomes out to listeners. A cached success goes to every registered
 * ResponseObserver and then to the StatusListener. An error, or a response delivered through
 * onResponse, reaches only the StatusListener as an exception. After either path, the shared
 * idling-resource counter is decremented when it is enabled, so each outcome must be reported
 * exactly once.
 */
package app.ui;

import com.emarsys.mobileengage.MobileEngageException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ResultCallback implements CallbackListener {
    /**
     * The list starts empty and is public, so observers are added from outside.
     */
    public List<ResponseObserver> observers;
    /**
     * A weak reference, so the callback does not keep the listener from being collected.
     */
    public WeakReference<StatusListener> statusListener;

    private ResultCallback(List<ResponseObserver> observers, StatusListener statusListener) {
        this.observers = observers;
        this.statusListener = new WeakReference<>(statusListener);
    }

    public ResultCallback(StatusListener statusListener) {
        this(new ArrayList<ResponseObserver>(), statusListener);
    }

    @Override
    public final void onCached(String requestId, ApiResponse response) {
        Logger.log(Feature.MOBILE_ENGAGE, "Argument: %s", response);

        for (ResponseObserver observer : observers) {
            observer.onResponse(response);
        }

        // The listener may already be collected, and a null result skips notification.
        StatusListener statusListener = this.statusListener.get();
        if (statusListener != null) {
            Logger.debug(Feature.MOBILE_ENGAGE, "Notifying statusListener");
            statusListener.onCached(requestId, response.body);
        }

        // Decrements once per handled outcome to balance the counter.
        if (IdlingResourceHolder.enabled) {
            Logger.debug(Feature.IDLING_RESOURCE, "Decremented");
            IdlingResourceHolder.instance.counter.decrement();
        }
    }

    @Override
    public final void onError(String requestId, Exception e) {
        notifyError(requestId, e);
    }

    @Override
    public final void onResponse(String requestId, ApiResponse response) {
        // Every response arriving here is turned into a MobileEngageException carrying its code,
        // body and message and reported as an error.
        notifyError(requestId, new MobileEngageException(response.code, response.body, response.message));
    }

    /**
     * Package-private entry point shared by both error paths. Unlike onCached, it does not notify
     * observers.
     */
    final void notifyError(String requestId, Exception e) {
        Logger.log(Feature.MOBILE_ENGAGE, "Argument: %s", e);

        StatusListener statusListener = this.statusListener.get();
        if (statusListener != null) {
            Logger.debug(Feature.MOBILE_ENGAGE, "Notifying statusListener");
            statusListener.onError(requestId, e);
        }

        if (IdlingResourceHolder.enabled) {
            Logger.debug(Feature.IDLING_RESOURCE, "Decremented");
            IdlingResourceHolder.instance.counter.decrement();
        }
    }
}
