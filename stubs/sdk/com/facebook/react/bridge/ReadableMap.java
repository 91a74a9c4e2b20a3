// Stand-in for React Native's ReadableMap: a plain map of the values a script passes to a native
// module.
package com.facebook.react.bridge;

import java.util.HashMap;

public class ReadableMap extends HashMap<String, Object> {
    public boolean hasKey(String key) {
        return containsKey(key);
    }

    public String getString(String key) {
        return (String) get(key);
    }

    public int getInt(String key) {
        return ((Number) get(key)).intValue();
    }

    public double getDouble(String key) {
        return ((Number) get(key)).doubleValue();
    }

    public boolean getBoolean(String key) {
        return (Boolean) get(key);
    }

    public ReadableMap getMap(String key) {
        return (ReadableMap) get(key);
    }

    public ReadableArray getArray(String key) {
        return (ReadableArray) get(key);
    }

    public ReadableType getType(String key) {
        return ReadableArray.typeOf(get(key));
    }

    public ReadableMapKeySetIterator keySetIterator() {
        return new ReadableMapKeySetIterator(keySet().iterator());
    }
}
