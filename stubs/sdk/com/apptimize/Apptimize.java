// Stand-in for the Apptimize A/B testing SDK (com.apptimize:apptimize-android, not served by any
// registry). It runs no experiments and reports nothing: no test is ever enrolled, tracked events
// go nowhere, and the experiments listener is never called.
package com.apptimize;

import java.util.Collections;
import java.util.Map;

public final class Apptimize {

    public interface OnExperimentsProcessedListener {
        void onExperimentsProcessed();
    }

    private static OnExperimentsProcessedListener experimentsProcessedListener;

    private Apptimize() {
    }

    public static void track(String eventName) {
    }

    public static Map<String, ApptimizeTestInfo> getTestInfo() {
        return Collections.emptyMap();
    }

    public static void setOnExperimentsProcessedListener(OnExperimentsProcessedListener listener) {
        experimentsProcessedListener = listener;
    }
}
