// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins, not served by any registry here):
// receives a plugin device's state changes.
package com.dsi.ant.plugins;

public interface AntPluginPcc$IDeviceStateChangeReceiver {
}
