/*
 * Handles events on one background thread and dispatches each one to methods of an owner object,
 * chosen by the event's exact class. Callers register owner method names per event class, and
 * these are resolved by reflection. start() launches the thread, addNewMessage() queues an event
 * and wakes the thread, and stop() ends the loop. Events are handled one at a time in queue order,
 * and the delegates for an event's class run in registration order.
 */
package com.dradatro.android.sixpack.voicefeedback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import shared.BaseEvent;
import shared.EventFilter;
import app.ui.Logger;

public class BackgroundEventHandler implements Runnable {
    private static final String TAG = "BackgroundEventHandler";
    private Object owner;
    private BlockingQueue<BaseEvent> queueItems;
    private boolean running = false;
    private String name;
    private Map<Class<? extends BaseEvent>, List<BackgroundDelegate<? extends BaseEvent>>> internalMap;

    public static class BackgroundDelegate<T extends BaseEvent> {
        private EventFilter<T> filter;
        private Method function;
        private String methodName;

        public BackgroundDelegate(Method function, EventFilter<T> filter, String methodName) {
            this.function = function;
            this.filter = filter;
            this.methodName = methodName;
        }

        public void fire(T event, Object owner) throws Exception {
            // A null filter means the method runs for every event of this class.
            if (this.filter == null || this.filter.matches()) {
                this.function.invoke(owner, event);
            }
        }

        // A delegate is compared against the name of the method it invokes.
        @Override
        public boolean equals(Object smth) {
            // Lets unregisterInternalDispatcher find delegates by passing a method name to equals;
            // the argument is cast to String, so comparing with any other type throws
            // ClassCastException.
            return this.methodName.equals((String) smth);
        }
    }

    public BackgroundEventHandler(Object owner, String name) {
        this.owner = owner;
        this.internalMap = new HashMap<>();
        this.queueItems = new LinkedBlockingQueue<>();
        this.name = name;
    }

    private void handleNewMessage(BaseEvent event) {
        try {
            // If no delegate is registered for the event's class, get returns null and the loop
            // throws. The outer catch logs that, and the thread keeps running.
            for (BackgroundDelegate delegate : this.internalMap.get(event.getClass())) {
                try {
                    delegate.fire(event, this.owner);
                } catch (Exception e) {
                    Logger.forName("butt").error(e, "Error while handling new message in background event handler");
                }
            }
        } catch (Exception e) {
            Logger.forName("butt").error(e, "Error while handling new message in background event handler");
        }
    }

    public void addNewMessage(BaseEvent event) {
        synchronized (this) {
            this.queueItems.add(event);
            notify();
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public <T extends BaseEvent> void registerInternalDispatcher(Class<T> eventClass, String method, EventFilter<T> filter) {
        try {
            if (!this.internalMap.containsKey(eventClass)) {
                this.internalMap.put(eventClass, new ArrayList<>());
            }
            // getDeclaredMethod looks only in the owner's own class for a method whose single
            // parameter is exactly eventClass; a missing method surfaces as a RuntimeException.
            // Registering the same name twice adds two delegates, so the method then runs twice
            // per event.
            this.internalMap.get(eventClass).add(new BackgroundDelegate(this.owner.getClass().getDeclaredMethod(method, eventClass), filter, method));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void run() {
        while (this.running) {
            synchronized (this) {
                if (this.queueItems.isEmpty()) {
                    try {
                        // Returns on addNewMessage, stop or an interrupt. The loop then checks
                        // running and the queue again, so an interrupt only restarts the wait.
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (this.running && !this.queueItems.isEmpty()) {
                try {
                    handleNewMessage(this.queueItems.poll());
                } catch (Exception e) {
                    this.running = false;
                }
            }
        }
    }

    public void start() {
        // Set before the thread starts so the loop condition in run holds on its first check.
        this.running = true;
        new Thread(this, this.name).start();
    }

    public void stop() {
        synchronized (this) {
            this.running = false;
            notify();
        }
    }

    public <T extends BaseEvent> void unregisterInternalDispatcher(Class<T> eventClass, String method) {
        if (this.internalMap.containsKey(eventClass)) {
            try {
                Iterator<BackgroundDelegate<? extends BaseEvent>> iterator = this.internalMap.get(eventClass).iterator();
                while (iterator.hasNext()) {
                    // Removes every delegate with this method name, duplicates included.
                    if (iterator.next().equals(method)) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
