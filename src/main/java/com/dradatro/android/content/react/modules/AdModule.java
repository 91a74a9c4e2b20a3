/*
 * Bridges native custom-template ad loading to React Native JavaScript. JS calls
 * requestNativeCustomTemplateAds with a list of ad unit IDs. The module stores them, builds a
 * DfpNativeAdProvider from them and asks its AdManager to load. The AdManager's provider getter
 * reads this module's current provider field. The manager reports back through the Listener
 * callbacks with a position, which indexes into the stored ID array to name the unit in the
 * emitted onNativeAdLoaded or onNativeAdLoadingError event. Each request replaces the ID array and
 * the provider, so positions are looked up against the latest request.
 */
package com.dradatro.android.content.react.modules;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import o.AdLoadingError;
import o.AdManager;
import o.DfpNativeAdProvider;

public class AdModule extends ReactContextBaseJavaModule implements AdManager.Listener {

    private static final String TAG = "AdModule";

    private static final String EVENT_NATIVE_AD_LOADED = "onNativeAdLoaded";
    private static final String EVENT_NATIVE_AD_LOADING_ERROR = "onNativeAdLoadingError";

    /**
     * Created once in the constructor and kept for the module's lifetime, while the provider it
     * loads from changes with each request.
     */
    private AdManager<NativeCustomTemplateAd> adManager;

    private DfpNativeAdProvider dfpNativeAdProvider;
    /**
     * Ad unit IDs of the latest request, indexed by the ad position that AdManager passes to the
     * listener callbacks; null until the first request.
     */
    private String[] nativeAdUnitIds;

    public AdModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // use DfpNativeAdProvider from this module
        this.adManager = new AdManager<NativeCustomTemplateAd>(reactContext) {
            @Override
            protected final DfpNativeAdProvider getNativeAdProvider() {
                return dfpNativeAdProvider;
            }
        };
        // pass this module as AdManager Listener
        adManager.listener = this;
    }

    /**
     * Convert ad to bundle and send it to JS.
     */
    private void notifyNativeAdLoaded(String adUnitId, NativeCustomTemplateAd nativeCustomTemplateAd) {
        Log.d(TAG, "notifyNativeAdLoaded: " + adUnitId);
        Bundle bundle = new Bundle();
        bundle.putString("adUnitId", adUnitId);
        // Each asset is sent as text if it has text, otherwise as its image URI string; an asset
        // with neither is left out of the bundle.
        for (String assetName : nativeCustomTemplateAd.getAvailableAssetNames()) {
            if (nativeCustomTemplateAd.getText(assetName) != null) {
                bundle.putString(assetName, nativeCustomTemplateAd.getText(assetName).toString());
            } else if (nativeCustomTemplateAd.getImage(assetName) != null) {
                NativeAd.Image img = nativeCustomTemplateAd.getImage(assetName);
                bundle.putString(assetName, img.getUri().toString());
            }
        }
        // The bundle is converted to a JS map and emitted as a global device event; JS tells ads
        // apart by the adUnitId key.
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NATIVE_AD_LOADED, Arguments.fromBundle(bundle));
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onAdLoaded(int adPosition) {
        // A null ad emits nothing; otherwise the position picks the unit ID, e.g. position 1 with
        // sources [a, b] reports b.
        NativeCustomTemplateAd nativeCustomTemplateAd = adManager.getAd(adPosition);
        if (nativeCustomTemplateAd != null) {
            notifyNativeAdLoaded(nativeAdUnitIds[adPosition], nativeCustomTemplateAd);
        }
    }

    @Override
    public void onAdLoadingError(AdLoadingError adLoadingError, int adPosition) {
        Log.e(TAG, "onAdLoadingError " + adPosition);
        // Same position-to-ID lookup as onAdLoaded; the error event carries only the unit ID, not
        // the error details.
        String adUnitId = nativeAdUnitIds[adPosition];
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("adUnitId", adUnitId);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NATIVE_AD_LOADING_ERROR, writableMap);
    }

    /**
     * Request ad loading.
     * The array holds the ad unit IDs to load.
     */
    @ReactMethod
    public void requestNativeCustomTemplateAds(String adUnitId, ReadableArray sources) {
        // The order of the JS sources array sets the positions that later callbacks use to look up
        // IDs.
        nativeAdUnitIds = new String[sources.size()];
        for (int i = 0; i < sources.size(); i++) {
            nativeAdUnitIds[i] = sources.getString(i);
        }
        Log.d(TAG, "requestNativeCustomTemplateAds: " + TextUtils.join(", ", nativeAdUnitIds));
        // Assigned before loadAds, so any call the manager makes to getNativeAdProvider during
        // loading returns this provider and not the previous or null one.
        dfpNativeAdProvider = new DfpNativeAdProvider(nativeAdUnitIds, adUnitId);
        adManager.loadAds();
    }
}
