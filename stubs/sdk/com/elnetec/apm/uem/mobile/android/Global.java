// Stand-in for the monitoring agent's Global: its debug switch and log tag prefix (debug off).
package com.elnetec.apm.uem.mobile.android;

public final class Global {
    public static final boolean DEBUG = false;
    public static final String LOG_PREFIX = "elnetecUEM-";
}
