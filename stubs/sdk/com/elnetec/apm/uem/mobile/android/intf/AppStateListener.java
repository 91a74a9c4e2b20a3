// Stand-in for the monitoring agent's AppStateListener interface.
package com.elnetec.apm.uem.mobile.android.intf;

public interface AppStateListener {
    void onAppGoesFg();

    void onAppGoesBg();
}
