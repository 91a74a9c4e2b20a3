/*
 * Routes each event to the listeners registered under its exact class, holding those listeners
 * through weak references so the bus does not keep them reachable. A listener is filed under the
 * key from its own getEventType(). Unregistering clears the listener's reference, and later
 * dispatch and register calls compact cleared entries out of the list. Events are delivered one at
 * a time through a shared queue, so an event posted from inside a listener waits until the current
 * event is finished. All public methods synchronize on the bus.
 */
package app.ui;

import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public final class PlayerEventBus<T extends EntityDao, E extends BaseEvent> {
    /**
     * Lookup uses event.getClass() exactly, so a subclass event does not reach listeners
     * registered for its parent type.
     */
    private final Map<Class<E>, List<WeakReference<T>>> listenersByType = new HashMap();
    /**
     * Non-empty only while a dispatch is running, and its head is the event being delivered.
     */
    private final Queue<E> pending = new ArrayDeque();

    public final synchronized void dispatch(E event) {
        // events posted while dispatching are queued and delivered after the current one
        if (this.pending.isEmpty()) {
            this.pending.add(event);
            while (!this.pending.isEmpty()) {
                BaseEvent e = (BaseEvent) this.pending.peek();
                if (this.listenersByType != null) {
                    List val = this.listenersByType.get(e.getClass());
                    if (val != null) {
                        PlayerEventBus.compactList(val);
                        if (!val.isEmpty()) {
                            // Iterating a copy lets listeners register during delivery without
                            // changing the list being looped over.
                            List<WeakReference<T>> listeners = new ArrayList(val);
                            for (WeakReference<T> ref : listeners) {
                                EntityDao listener = (EntityDao) ref.get();
                                if (listener != null) {
                                    listener.onEvent(e);
                                }
                            }
                        }
                    }
                }
                // The event is removed only after delivery, so nested dispatch calls see a
                // non-empty queue and only enqueue.
                this.pending.remove();
            }
        } else {
            this.pending.add(event);
        }
    }

    // removes cleared references while keeping the order of the rest
    private static void compactList(List val) {
        if (val != null) {
            // Live entries are packed to the front, for example [a, cleared, b] becomes [a, b, b]
            // and is then trimmed to [a, b].
            int out = 0;
            for (int i = 0; i < val.size(); i++) {
                WeakReference ref = (WeakReference) val.get(i);
                if (ref.get() != null) {
                    int out2 = out + 1;
                    val.set(out, ref);
                    out = out2;
                }
            }
            for (int i2 = val.size() - 1; i2 >= out; i2--) {
                val.remove(i2);
            }
        }
    }

    public final synchronized boolean unregister(@Nullable T listener) {
        if (listener == null) {
            return false;
        }
        List<WeakReference<T>> listeners = (List) this.listenersByType.get(listener.getEventType());
        if (listeners == null) {
            return false;
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            // Matches by identity, not equals().
            if (((WeakReference) listeners.get(i)).get() == listener) {
                ((WeakReference) listeners.get(i)).clear();
                return true;
            }
        }
        return false;
    }

    public final synchronized boolean register(T listener) {
        if (listener == null) {
            return false;
        }
        boolean added;
        Class key = listener.getEventType();
        if (this.listenersByType.get(key) == null) {
            this.listenersByType.put(key, new ArrayList());
        }
        List<WeakReference<T>> listeners = (List) this.listenersByType.get(key);
        PlayerEventBus.compactList(listeners);
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            if (((WeakReference) listeners.get(i)).get() != listener) {
                i++;
            } else {
                // A listener that is already registered is refused, so it is never notified twice
                // for one event.
                return false;
            }
        }
        added = listeners.add(new WeakReference(listener));
        return added;
    }
}
