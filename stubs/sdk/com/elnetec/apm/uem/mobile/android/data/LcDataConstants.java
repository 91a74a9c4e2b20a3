// Stand-in for the monitoring agent's LcDataConstants: the lifecycle states the app's copy names.
package com.elnetec.apm.uem.mobile.android.data;

public final class LcDataConstants {
    public enum LcState {
        onActivityCreate, onActivityStart, onActivityRestart, onActivityResume, onActivityPostResume,
        onActivityStop
    }
}
