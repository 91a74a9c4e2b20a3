/*
 * Base for bound, sticky services. On creation it fetches the ActivityManager and then calls the
 * subclass's registerEvent, and on destruction it calls unregisterEvent. Every bind returns the
 * same LocalBinder wrapping this service.
 */
package com.dradatro.android.sixpack.voicefeedback;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import shared.LocalBinder;
import app.ui.Logger;

public abstract class RTService extends Service {
    public static final long STOP_SELF_TIMEOUT = 5000;
    private final IBinder binder = new LocalBinder<>(this);
    protected ActivityManager am;
    private final String name;
    protected long stopSelfTimeout;

    public RTService(String name) {
        this(name, STOP_SELF_TIMEOUT);
    }

    /**
     * Subclasses choose the stop-self timeout; the one-argument form uses STOP_SELF_TIMEOUT, which
     * is 5000.
     */
    public RTService(String name, long stopSelfTimeout) {
        this.name = name;
        this.stopSelfTimeout = stopSelfTimeout;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.forName("butt").info("Service " + getClass().getSimpleName() + " OnBind");
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Logger.forName("butt").info("Service" + getClass().getSimpleName() + "OnCreate");
        // Registration comes last so am is already set when subclass registration code runs.
        registerEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent();
    }

    protected abstract void registerEvent();

    protected abstract void unregisterEvent();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed while started.
        return START_STICKY;
    }

    protected abstract boolean useWakeLock();
}
