package com.dradatro.android.testsupport;

import com.facebook.react.bridge.Promise;

import java.util.ArrayList;

/** The promise a test hands to a native module, as the content script would: keeps each answer in order. */
public final class Answers extends ArrayList<Object> implements Promise {

    @Override
    public void resolve(Object value) {
        add(value);
    }

    @Override
    public void reject(String code, String message) {
        add("rejected " + code + " " + message);
    }
}
