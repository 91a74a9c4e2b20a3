// Stand-in for React Native's DeviceEventManagerModule (no script engine runs here): its device event
// emitter logs and records the events a native module sends to the script.
package com.facebook.react.modules.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DeviceEventManagerModule {
    public static class RCTDeviceEventEmitter {
        public final List<String> eventNames = new ArrayList<>();
        public final List<Object> eventData = new ArrayList<>();

        public void emit(String eventName, Object data) {
            Log.d("RCTDeviceEventEmitter", "emit " + eventName + " " + data);
            eventNames.add(eventName);
            eventData.add(data);
        }
    }
}
