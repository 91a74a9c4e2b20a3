/*
 * Exposes native values and actions to React Native JavaScript under the module name
 * "ContentModule". The constructor captures the device language and network state, and
 * getConstants hands them to JavaScript together with the toolbar height in dp. Most React methods
 * forward user, tracking and navigation requests to the ContentBridge singleton. openScreen
 * instead converts a JavaScript map into a Bundle through readableMapToBundle and
 * putArrayIntoBundle, then starts ReactActivity with it.
 */
package com.dradatro.android.content.react;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.PixelUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import internal.ContentUtils;
import o.ActivityProvider;

public class ContentModule extends ReactContextBaseJavaModule {
    private static final String TAG = "ContentModule";

    private static final String CONST_TOOLBAR_HEIGHT = "TOOLBAR_HEIGHT";
    private static final String CONST_LOCALE = "LOCALE";
    private static final String CONST_INITIALLY_ONLINE = "INITIALLY_ONLINE";

    /**
     * May be null; openScreen checks both the provider and its current activity on every call
     * before starting a screen.
     */
    private ActivityProvider activityProvider;
    /**
     * Both this and initiallyOnline are fixed at construction, so the constants JavaScript sees do
     * not follow later locale or connectivity changes.
     */
    private String language;
    private boolean initiallyOnline;

    public ContentModule(ReactApplicationContext reactContext, ActivityProvider activityProvider) {
        super(reactContext);
        this.activityProvider = activityProvider;
        this.language = getLanguage(reactContext);
        this.initiallyOnline = ContentUtils.isNetworkAvailable(reactContext);

    }

    /**
     * Returns the lower-cased language code, e.g. "en" for English (US). Only a locale equal to
     * Locale.TRADITIONAL_CHINESE (zh_TW) gets the script suffix, giving "zh-Hant"; other Chinese
     * locales stay "zh".
     */
    private String getLanguage(ReactContext context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        String language = locale.getLanguage().toLowerCase();
        if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            language = language + "-Hant";
        }
        return language;
    }

    /**
     * Reads the theme's actionBarSize in pixels and converts it to dp, e.g. 168 px on a density-3
     * screen gives 56. The TypedArray is recycled before returning because obtainStyledAttributes
     * hands out pooled instances.
     */
    private int getToolbarHeightDp() {
        TypedArray styledAttributes = getReactApplicationContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return (int) PixelUtil.toDIPFromPixel(toolbarHeight);
    }

    /**
     * Picks the Bundle array type from the first element and reads every element as that type.
     * Numbers go into a long array, and maps into an array of nested Bundles stored as a
     * Serializable. Element types with no branch here, such as nested arrays or null, write
     * nothing under the key.
     */
    private void putArrayIntoBundle(final Bundle bundle, final String key, final ReadableArray array) {
        // An empty array has no first element to take a type from, so it is stored as an empty int
        // array.
        if (array.size() == 0) {
            bundle.putIntArray(key, new int[] {});
            return;
        }

        ReadableType primitiveType = array.getType(0);

        if (primitiveType == ReadableType.Boolean) {
            boolean[] booleanArray = new boolean[array.size()];
            for (int i = 0; i < array.size(); i++) {
                booleanArray[i] = array.getBoolean(i);
            }
            bundle.putBooleanArray(key, booleanArray);
            return;
        }

        if (primitiveType == ReadableType.Number) {
            long[] longArray = new long[array.size()];
            for (int i = 0; i < array.size(); i++) {
                longArray[i] = array.getInt(i);
            }
            bundle.putLongArray(key, longArray);
            return;
        }

        if (primitiveType == ReadableType.String) {
            String[] stringArray = new String[array.size()];
            for (int i = 0; i < array.size(); i++) {
                stringArray[i] = array.getString(i);
            }
            bundle.putStringArray(key, stringArray);
            return;
        }

        if (primitiveType == ReadableType.Map) {
            Object[] serializableArray = new Object[array.size()];
            for (int i = 0; i < array.size(); i++) {
                serializableArray[i] = readableMapToBundle(array.getMap(i));
            }
            bundle.putSerializable(key, serializableArray);
            return;
        }
    }

    /**
     * Copies every key recursively. Booleans and strings keep their type, every number becomes a
     * double, nested maps become nested Bundles, and arrays go through putArrayIntoBundle. Keys of
     * a type without a case, such as Null, are left out of the result.
     */
    private Bundle readableMapToBundle(final ReadableMap map) {
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator it = map.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();

            Log.d(TAG, "readableMapToBundle key: " + key);

            ReadableType type = map.getType(key);
            switch (type) {
                case Boolean:
                    bundle.putBoolean(key, map.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, map.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, map.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, readableMapToBundle(map.getMap(key)));
                    break;
                case Array:
                    putArrayIntoBundle(bundle, key, map.getArray(key));
                    break;
            }
        }
        return bundle;
    }

    /**
     * React Native reads these values to publish them to JavaScript. The toolbar height is
     * computed on each call, while locale and online state come from the constructor.
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put(CONST_TOOLBAR_HEIGHT, getToolbarHeightDp());
        constants.put(CONST_LOCALE, language);
        constants.put(CONST_INITIALLY_ONLINE, initiallyOnline);
        return constants;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void onUserAuthError() {
        ContentBridge.getInstance().logout();
    }

    @ReactMethod
    public void showFriendManagement() {
        ContentBridge.getInstance().showFriendManagement();
    }

    /**
     * Starts a new ReactActivity whose "screenName" and "navigationArgs" extras become the
     * fragment's arguments in ReactActivity.intentToArguments. With no provider or no current
     * activity it only logs and returns.
     */
    @ReactMethod
    public void openScreen(final String moduleName, final ReadableMap navigationArgs) {
        if (activityProvider == null || activityProvider.getActivity() == null) {
            Log.e(TAG, "openScreen: invalid ActivityProvider!");
            return;
        }

        Activity currentActivity = activityProvider.getActivity();

        Intent intent = new Intent(currentActivity, ReactActivity.class);
        intent.putExtra("screenName", moduleName);
        intent.putExtra("navigationArgs", readableMapToBundle(navigationArgs));
        currentActivity.startActivity(intent);
    }

    /**
     * "category" and "action" are read without a presence check, while "label" and "value" become
     * null when absent. The value is read as an int and boxed into a Long.
     */
    @ReactMethod
    public void trackEvent(ReadableMap parameters) {
        String category = parameters.getString("category");
        String action = parameters.getString("action");
        String label = parameters.hasKey("label") ? parameters.getString("label") : null;
        Long value = parameters.hasKey("value") ? Long.valueOf(parameters.getInt("value")) : null;
        ContentBridge.getInstance().trackEvent(category, action, label, value);
    }

    @ReactMethod
    public void trackScreenView(final String trackingTitle) {
        ContentBridge.getInstance().trackScreenView(trackingTitle);
    }
}
