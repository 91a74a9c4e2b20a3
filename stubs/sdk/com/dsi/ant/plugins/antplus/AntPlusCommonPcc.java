// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins, not served by any registry here): the
// client side of a plugin service. No ANT+ plugin service is installed here: an access request is
// never granted (no receiver is called), and a command is never delivered (sendPluginCommand
// answers null).
package com.dsi.ant.plugins.antplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.dsi.ant.plugins.AntPluginPcc$IDeviceStateChangeReceiver;
import com.dsi.ant.plugins.AntPluginPcc$IPluginAccessResultReceiver;

public abstract class AntPlusCommonPcc {
    protected static <T extends AntPlusCommonPcc> void requestAccess_Helper(Activity activity,
            Context context, boolean setDefaultDevice, int searchProximityThreshold, T pcc,
            AntPluginPcc$IPluginAccessResultReceiver<T> resultReceiver,
            AntPluginPcc$IDeviceStateChangeReceiver deviceStateChangeReceiver) {
    }

    protected static <T extends AntPlusCommonPcc> void requestAccess_Helper(Context context,
            int antDeviceNumber, int searchProximityThreshold, T pcc,
            AntPluginPcc$IPluginAccessResultReceiver<T> resultReceiver,
            AntPluginPcc$IDeviceStateChangeReceiver deviceStateChangeReceiver) {
    }

    protected abstract Intent getServiceBindIntent();

    protected abstract String getPluginPrintableName();

    protected void handlePluginEvent(Message msg) {
    }

    protected Message sendPluginCommand(Message msg) {
        return null;
    }
}
