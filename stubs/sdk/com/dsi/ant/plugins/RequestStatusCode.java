// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins, not served by any registry here): base
// of the request status code holders.
package com.dsi.ant.plugins;

public class RequestStatusCode {
}
