// Stand-in for React Native's WritableMap: a plain map of the values a native module hands to the
// script.
package com.facebook.react.bridge;

public class WritableMap extends ReadableMap {
    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putDouble(String key, double value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
