// Stand-in for React Native's ReadableType: the kinds of value a script passes to a native module.
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
