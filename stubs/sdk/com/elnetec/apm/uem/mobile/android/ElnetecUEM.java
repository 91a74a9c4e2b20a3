// Stand-in for the monitoring agent's public facade: flushing events sends nothing.
package com.elnetec.apm.uem.mobile.android;

public final class ElnetecUEM {
    public static void flushEvents() {
    }
}
