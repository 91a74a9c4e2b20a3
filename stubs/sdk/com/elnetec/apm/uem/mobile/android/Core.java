// Stand-in for the monitoring agent's Core: where events and sessions are reported (nothing is
// sent; lifecycle data is not collected).
package com.elnetec.apm.uem.mobile.android;

public final class Core {
    public static void addEvent(String name, int type, Object extra, long parentTagId, UemAction action) {
    }

    public static boolean isPremium() {
        return false;
    }

    public static boolean shouldCollectLcData() {
        return false;
    }

    public static void saveSegment(CustomSegment segment) {
    }

    public static void startNewSession(boolean timedOut) {
    }
}
