// Stand-in for React Native's ReadableArray: a plain list of the values a script passes to a native
// module.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class ReadableArray extends ArrayList<Object> {
    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        }
        return value instanceof ReadableMap ? ReadableType.Map : ReadableType.Array;
    }

    public ReadableType getType(int index) {
        return typeOf(get(index));
    }

    public boolean getBoolean(int index) {
        return (Boolean) get(index);
    }

    public int getInt(int index) {
        return ((Number) get(index)).intValue();
    }

    public String getString(int index) {
        return (String) get(index);
    }

    public ReadableMap getMap(int index) {
        return (ReadableMap) get(index);
    }
}
