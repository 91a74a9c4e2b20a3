// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins, not served by any registry here):
// receives the result of a plugin access request.
package com.dsi.ant.plugins;

public interface AntPluginPcc$IPluginAccessResultReceiver<T> {
}
