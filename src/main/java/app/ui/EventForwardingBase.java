/*
 * Holds BaseEvent objects registered through addListener and, when a subclass calls postListeners,
 * posts each of them to the default EventBus in the order they were added.
 */
package app.ui;

import shared.BaseEvent;

import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

public abstract class EventForwardingBase extends WorkoutStep {
    private Vector<BaseEvent> listeners = new Vector();

    public void addListener(BaseEvent listener) {
        this.listeners.add(listener);
    }

    /**
     * Events stay in the list after posting, so every call posts the whole list again.
     */
    protected final void postListeners() {
        for (int i = 0; i < this.listeners.size(); i++) {
            BaseEvent listener = this.listeners.get(i);
            EventBus.getDefault().post(listener);
        }
    }
}
