/*
 * Exposes the running Application through a static field set in onCreate; getInstance returns null
 * before then.
 */
package com.dradatro.android.appcontextprovider;

import android.support.multidex.MultiDexApplication;

public class RtApplication extends MultiDexApplication {

    private static volatile RtApplication instance;

    public static RtApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
