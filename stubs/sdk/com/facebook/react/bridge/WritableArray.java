// Stand-in for React Native's WritableArray: a plain list of the maps a native module hands to the
// script.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableArray extends ArrayList<WritableMap> {
    public void pushMap(WritableMap map) {
        add(map);
    }
}
