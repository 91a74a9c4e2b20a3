/*
 * Lets JavaScript read and write boolean and string values in the app-private SharedPreferences
 * file "content", each call answering through a Promise, with a null value removing the key
 * instead of storing it.
 */
package com.dradatro.android.content.react;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SharedPreferencesModule extends ReactContextBaseJavaModule {
    private static final String SHARED_PREFS_NAME = "content";

    private SharedPreferences prefs;

    public SharedPreferencesModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Uses the application context, so the preferences object is not tied to an activity's
        // lifetime.
        prefs = reactContext.getApplicationContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getName() {
        return "SharedPreferencesModule";
    }

    /**
     * Resolves with the stored value, or with defaultValue when the key is missing.
     */
    @ReactMethod
    public void getBoolean(final String key, final boolean defaultValue, final Promise promise) {
        boolean value = prefs.getBoolean(key, defaultValue);
        promise.resolve(value);
    }

    @ReactMethod
    public void putBoolean(final String key, final Boolean value, final Promise promise) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putBoolean(key, value);
        }
        // apply writes to disk asynchronously, so the promise resolves with the value passed in
        // rather than one read back from storage.
        editor.apply();
        promise.resolve(value);
    }

    @ReactMethod
    public void getString(final String key, final String defaultValue, final Promise promise) {
        String value = prefs.getString(key, defaultValue);
        promise.resolve(value);
    }

    @ReactMethod
    public void putString(final String key, final String value, final Promise promise) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
        promise.resolve(value);
    }
}
