package com.dradatro.android.common.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets screens learn when a UI event (a dialog or an overlay shown on top) starts and finishes,
 * so they show something of their own only in between.
 */
public final class UiEventManager {

    /** Told when a UI event starts and when it has finished. */
    public interface Listener {
        void onEventStarted();

        void onEventFinished();
    }

    private static final UiEventManager instance = new UiEventManager();

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private UiEventManager() {
    }

    public static UiEventManager getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that a UI event has started. */
    public void eventStarted() {
        for (Listener listener : listeners) {
            listener.onEventStarted();
        }
    }

    /** Tells every listener that the current UI event has finished. */
    public void eventFinished() {
        for (Listener listener : listeners) {
            listener.onEventFinished();
        }
    }
}
