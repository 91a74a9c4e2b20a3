/*
 * A listener registered by LcContext that LcUtility calls on app transitions. Returning to the
 * foreground only logs, while going to the background force-closes every active action through the
 * shared LcContext.
 */
package com.elnetec.android.app;

import com.elnetec.apm.uem.mobile.android.Global;
import com.elnetec.apm.uem.mobile.android.intf.AppStateListener;
import com.elnetec.apm.uem.mobile.android.util.Utility;

class AppStateTracker implements AppStateListener {
    
    @Override
    public void onAppGoesFg() {
        if (Global.DEBUG) {
            Utility.zlogD(LcContext.LOGTAG, LcContext.applName + " returns to fg");
        }
    }

    @Override
    public void onAppGoesBg() {
        if (Global.DEBUG) {
            Utility.zlogD(LcContext.LOGTAG, LcContext.applName + " goes into bg");
        }
        LcContext.getInstance().forceCloseActiveActions("GoingBg");
    }
}
