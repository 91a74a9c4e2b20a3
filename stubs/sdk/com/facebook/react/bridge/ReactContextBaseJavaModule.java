// Stand-in for React Native's ReactContextBaseJavaModule: the base of a native module that the
// script calls by the module's name (no script engine runs here).
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public abstract String getName();

    /** The values the script reads from the module when it starts; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }

    /** Called when the script engine sets the module up. */
    public void initialize() {
    }

    /** Called when the script engine goes away. */
    public void onCatalystInstanceDestroy() {
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }
}
