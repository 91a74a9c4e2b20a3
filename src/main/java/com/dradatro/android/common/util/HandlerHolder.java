package com.dradatro.android.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app's shared handlers: one on the main thread and named ones, each on a background
 * thread of its own that lives as long as the app.
 */
public final class HandlerHolder {

    public static final HandlerHolder instance = new HandlerHolder();

    private Handler mainHandler;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    private HandlerHolder() {
    }

    /** Makes the main thread handler; later calls do nothing. */
    public synchronized void init() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public synchronized Handler getMainHandler() {
        init();
        return mainHandler;
    }

    /** The handler of the named background thread; the thread is started on first request. */
    public synchronized Handler getHandler(String name) {
        Handler handler = handlers.get(name);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(name, handler);
        }
        return handler;
    }
}
