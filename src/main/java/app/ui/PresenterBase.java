/*
 * Base for presenters that reach their view through a ViewProxy created for the view class. The
 * proxy's target is cached as the view that presenter code calls. attachView hands the real view
 * to the proxy and applies the proxy's pending actions to it, while detachView only clears the
 * proxy's view.
 */
package app.ui;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

public abstract class PresenterBase<V extends PresenterView> {
    protected final ViewProxy<V> viewProxy;
    protected final V view;

    public abstract void initialize();

    public PresenterBase(Class<? extends V> viewClass) {
        this.viewProxy = ViewProxy.create(viewClass);
        // The cached target stays fixed for the presenter's lifetime, so getView returns the same
        // object whether or not a real view is attached.
        this.view = this.viewProxy.getTarget();
    }

    @NonNull
    @UiThread
    protected final V getView() {
        return this.view;
    }

    public void attachView(V view) {
        ViewProxy proxy = this.viewProxy;
        proxy.view = view;
        // Holding the lock on the action list keeps it from changing while it is walked.
        synchronized (proxy.actions) {
            // every queued action runs on the new view; non-persistent ones are dropped from the queue first
            int i = 0;
            while (i < proxy.actions.size()) {
                ViewProxy.ViewAction action = (ViewProxy.ViewAction) proxy.actions.get(i);
                if (!action.shouldDefer()) {
                    // Removing an action shifts the next one into slot i, so the index advances
                    // only when an action stays in the queue.
                    proxy.actions.remove(action);
                } else {
                    i++;
                }
                action.apply(view);
            }
        }
    }

    public void detachView() {
        // Pending actions are left in place, so the next attachView still sees them.
        this.viewProxy.view = null;
    }
}
