// Stand-in for an Apptimize SDK internal: the activity callbacks that feed a LifecycleHandler.
package com.apptimize;

public class ActivityCallbacks {
    public ActivityCallbacks(LifecycleHandler handler) {
    }
}
