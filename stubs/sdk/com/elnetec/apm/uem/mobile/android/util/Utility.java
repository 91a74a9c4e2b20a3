// Stand-in for the monitoring agent's Utility: its log calls (to android.util.Log) and the event
// sequence number.
package com.elnetec.apm.uem.mobile.android.util;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public final class Utility {
    private static final AtomicInteger eventSeqNum = new AtomicInteger();

    public static void zlogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void zlogI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void zlogW(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zlogE(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static int getEventSeqNum() {
        return eventSeqNum.incrementAndGet();
    }

    public static void resetEventSeqNum() {
        eventSeqNum.set(0);
    }
}
