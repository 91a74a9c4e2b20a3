// Stand-in for React Native's Promise: the answer a native module gives to a script call.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    default void reject(Throwable error) {
        reject(null, error.getMessage());
    }
}
