// Stand-in for an Apptimize SDK internal: hands lifecycle events on to the SDK (here: nowhere).
package com.apptimize;

public class EventBridge {
    public EventBridge(ClassLoader loader) {
    }

    public void dispatch(Event event) {
    }
}
