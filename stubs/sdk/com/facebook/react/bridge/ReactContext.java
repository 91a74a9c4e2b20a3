// Stand-in for React Native's ReactContext (React Native's engine does not run here): the context
// the native modules run in. Its one script module is the device event emitter, which records the
// events sent to the script.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactContext extends ContextWrapper {
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter =
            new DeviceEventManagerModule.RCTDeviceEventEmitter();

    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(eventEmitter);
    }
}
