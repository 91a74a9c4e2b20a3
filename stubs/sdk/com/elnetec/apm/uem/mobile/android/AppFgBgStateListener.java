// Stand-in for the monitoring agent's listener of foreground/background changes (does nothing).
package com.elnetec.apm.uem.mobile.android;

import com.elnetec.apm.uem.mobile.android.intf.AppStateListener;

public class AppFgBgStateListener implements AppStateListener {
    @Override
    public void onAppGoesFg() {
    }

    @Override
    public void onAppGoesBg() {
    }
}
