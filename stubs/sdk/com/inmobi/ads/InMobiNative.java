// Stand-in for the InMobi SDK's InMobiNative (6.x API, as the code calls it). It loads and shows no
// ad, opens nothing and does no remote work; the listener is never called.
package com.inmobi.ads;

import android.view.View;

import java.util.Map;

public final class InMobiNative {

    public interface NativeAdListener {
    }

    private final long placementId;
    private NativeAdListener listener;

    public InMobiNative(long placementId, NativeAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void bind(View view, InMobiNative nativeAd) {
    }

    public static void unbind(View view) {
    }

    public void reportAdClickAndOpenLandingPage(Map<String, String> params) {
    }
}
