// Stand-in for the monitoring agent's Session: the current monitoring session and its running time.
package com.elnetec.apm.uem.mobile.android.data;

public final class Session {
    private static Session current = new Session();
    private final long startTime = System.currentTimeMillis();

    public static Session currentSession() {
        return current;
    }

    public static void startNewSession() {
        current = new Session();
    }

    public static void startNewSessionIfNeeded() {
    }

    public long getStartTime() {
        return startTime;
    }

    public long getRunningTime() {
        return System.currentTimeMillis() - startTime;
    }
}
