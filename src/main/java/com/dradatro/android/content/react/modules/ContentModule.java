/*
 * Exposes host-app features to React Native JavaScript: constants for toolbar height and language,
 * screen navigation, image cache removal, and calls into the shared ContentManager singleton. The
 * language is worked out once in the constructor from the context's locale. getConstants serves it
 * together with the toolbar height measured from the theme. openScreen turns a JS map into an
 * Android Bundle through the recursive pair readableMapToBundle and putArrayIntoBundle, then
 * starts ReactActivity with it. Several methods check ContentManager's configuration, callbacks
 * and activity before posting a Runnable to that activity's UI thread.
 */
package com.dradatro.android.content.react.modules;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.PixelUtil;

import com.dradatro.android.content.react.ReactActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import o.ActivityProvider;
import internal.ContentManager;
import o.AuthErrorRunnable;
import o.FriendManagementRunnable;
import o.ImageCacheManager;
import o.PremiumBenefitsRunnable;

public class ContentModule extends ReactContextBaseJavaModule {

    private final static String CONST_LOCALE = "LOCALE";
    private final static String CONST_INITIALLY_ONLINE = "INITIALLY_ONLINE";
    private final static String CONST_TOOLBAR_HEIGHT = "TOOLBAR_HEIGHT";

    private final static String TAG = "ContentModule";

    /**
     * Supplies the current Activity for openScreen; either the provider or its activity may be
     * null, which openScreen checks.
     */
    private ActivityProvider activityProvider;
    /**
     * Computed once at construction, so a locale change afterwards is not reflected in the LOCALE
     * constant.
     */
    private String language;

    public ContentModule(ReactApplicationContext reactContext, ActivityProvider activityProvider) {
        super(reactContext);
        this.activityProvider = activityProvider;
        this.language = getLanguage(reactContext);
    }

    private String getLanguage(ReactContext context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the lowercased language code is kept and the country is dropped, except for an
        // exact traditional Chinese match: a zh_TW locale yields zh-Hant, while zh_CN or zh_HK
        // yield zh.
        String language = locale.getLanguage().toLowerCase();
        if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            language += "-Hant";
        }
        return language;
    }

    /**
     * Converts actionBarSize value from toolbarAttrs TypedArray to DP.
     *
     * @return Toolbar height in DP
     */
    private int getToolbarHeightDp() {
        // Resolves the theme's actionBarSize attribute in pixels; the default 0 is used when the
        // theme does not define it.
        TypedArray toolbarAttrs = getReactApplicationContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int attrActionbarSize = (int) toolbarAttrs.getDimension(0, 0);
        // The TypedArray has to be recycled once its value has been read.
        toolbarAttrs.recycle();
        // The pixel value is truncated to int and then converted to dp, e.g. 168 px at density 3.0
        // gives 56.
        return (int) PixelUtil.toDIPFromPixel(attrActionbarSize);
    }

    /**
     * Stores a JS array under key, picking the Bundle array type from the first element's type;
     * every later element is read as that same type.
     */
    private void putArrayIntoBundle(Bundle bundle, String key, ReadableArray readableArray) {
        // An empty array has no first element to take a type from, so it is stored as an empty int
        // array.
        if (readableArray.size() == 0) {
            // ambiguous
            bundle.putIntArray(key, new int[0]);
            return;
        }

        ReadableType readableType = readableArray.getType(0);
        if (readableType == ReadableType.Boolean) {
            boolean[] values = new boolean[readableArray.size()];
            for (int i = 0; i < readableArray.size(); i++) {
                values[i] = readableArray.getBoolean(i);
            }
            bundle.putBooleanArray(key, values);
        } else if (readableType == ReadableType.Number) {
            // Numbers are read as int values and widened to long, unlike map numbers, which
            // readableMapToBundle stores as doubles.
            long[] values = new long[readableArray.size()];
            for (int i = 0; i < readableArray.size(); i++) {
                values[i] = readableArray.getInt(i);
            }
            bundle.putLongArray(key, values);
        } else if (readableType == ReadableType.String) {
            String[] values = new String[readableArray.size()];
            for (int i = 0; i < readableArray.size(); i++) {
                values[i] = readableArray.getString(i);
            }
            bundle.putStringArray(key, values);
        } else if (readableType == ReadableType.Map) {
            // Maps become nested Bundles gathered in an Object array stored as a Serializable;
            // arrays whose first element is null or an array store nothing under the key.
            Object[] objectArray = new Object[readableArray.size()];
            for (int i = 0; i < readableArray.size(); i++) {
                objectArray[i] = readableMapToBundle(readableArray.getMap(i));
            }
            bundle.putSerializable(key, objectArray);
        }
    }

    /**
     * Converts a JS map to a Bundle key by key. It recurses into nested maps and hands arrays to
     * putArrayIntoBundle, which calls back here for arrays of maps.
     */
    private Bundle readableMapToBundle(ReadableMap readableMap) {
        Bundle bundle = new Bundle();

        ReadableMapKeySetIterator iter = readableMap.keySetIterator();
        while (iter.hasNextKey()) {
            String key = iter.nextKey();
            Log.d(TAG, "readableMapToBundle key: " + key);
            ReadableType type = readableMap.getType(key);

            switch (type) {
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Map:
                    bundle.putBundle(key, readableMapToBundle(readableMap.getMap(key)));
                    break;
                // Every number is stored as a double, whether JS sent an integer or not.
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Array:
                    putArrayIntoBundle(bundle, key, readableMap.getArray(key));
                    break;
                // Null values and any other types are skipped, so their keys are absent from the
                // Bundle.
                default:
                    break;
            }
        }
        return bundle;
    }

    @Override
    public Map<String, Object> getConstants() {
        // Built afresh on each call; TOOLBAR_HEIGHT is in dp and LOCALE is the cached language
        // string.
        Map<String, Object> constants = new HashMap<>();

        constants.put(CONST_TOOLBAR_HEIGHT, getToolbarHeightDp());

        constants.put(CONST_LOCALE, language);

        return constants;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void onAppReady() {
        // Marks the shared ContentManager as ready, with no checks on its configuration or
        // activity.
        ContentManager.getInstance().setAppReady(true);
    }

    @ReactMethod
    public void onUserAuthError() {
        ContentManager contentManager = ContentManager.getInstance();
        // only act when callbacks and a host activity are available
        if (contentManager.configuration != null && contentManager.configuration.getCallbacks() != null
                && contentManager.activity != null) {
            // React methods do not run on the UI thread, so the runnable is posted to the
            // activity's UI thread. When the guard fails, nothing happens and JS gets no sign of
            // it.
            contentManager.activity.runOnUiThread(new AuthErrorRunnable(contentManager));
        }
    }

    /**
     * Open screen by name passing Bundle as argument.
     */
    @ReactMethod
    public void openScreen(String screenName, ReadableMap args) {
        // Navigation needs both a provider and a current activity; otherwise only an error is
        // logged.
        if (activityProvider != null && activityProvider.getActivity() != null) {
            Activity activity = activityProvider.getActivity();
            Intent intent = new Intent(activity, ReactActivity.class);
            // The target screen and its converted arguments travel as extras named screenName and
            // navigationArgs.
            intent.putExtra("screenName", screenName);
            intent.putExtra("navigationArgs", readableMapToBundle(args));
            activity.startActivity(intent);
        } else {
            Log.e(TAG, "openScreen: invalid ActivityProvider!");
        }
    }

    @ReactMethod
    public void removeImageFromCache(String imageUri, Promise promise) {
        ImageCacheManager.getInstance().getCache().remove(Uri.parse(imageUri));
        // Resolves with null once remove returns, whether or not the URI was in the cache.
        promise.resolve(null);
    }

    @ReactMethod
    public void showChangeAvatar() {
        // showChangeAvatar and showNativeProfile both call showProfile and differ only in the
        // flag: true here, false in showNativeProfile.
        ContentManager.getInstance().showProfile(true);
    }

    @ReactMethod
    public void showFriendManagement() {
        ContentManager contentManager = ContentManager.getInstance();
        // Same guard and UI-thread posting as onUserAuthError.
        if (contentManager.configuration != null && contentManager.configuration.getCallbacks() != null
                && contentManager.activity != null) {
            contentManager.activity.runOnUiThread(new FriendManagementRunnable(contentManager));
        }
    }

    @ReactMethod
    public void showNativeProfile() {
        ContentManager.getInstance().showProfile(false);
    }

    @ReactMethod
    public void showPremiumBenefits(String articleName, String title, String subtitle) {
        ContentManager contentManager = ContentManager.getInstance();
        if (contentManager.configuration != null && contentManager.configuration.getCallbacks() != null
                && contentManager.activity != null) {
            // The three JS strings are passed unchanged to the runnable.
            contentManager.activity.runOnUiThread(new PremiumBenefitsRunnable(contentManager, articleName, title, subtitle));
        }
    }

    @ReactMethod
    public void trackEvent(ReadableMap options) {
        String category = options.getString("category");
        String action = options.getString("action");
        // category and action are read without a hasKey check, while label falls back to null and
        // value to 0 when absent.
        String label = options.hasKey("label") ? options.getString("label") : null;
        int value = options.hasKey("value") ? options.getInt("value") : 0;

        ContentManager.getInstance();
    }

    @ReactMethod
    public void trackScreenView(String screenName) {
        ContentManager.getInstance();
    }

    @ReactMethod
    public void trackUsageInteraction(ReadableMap options) {
        String interactionName = options.getString("name");
        String interactionType = options.getString("type");

        ContentManager.getInstance();
    }
}
