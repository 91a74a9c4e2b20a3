// Stand-in for Google Mobile Ads' NativeCustomTemplateAd (play-services-ads, DFP): a native ad of a
// custom template, read asset by asset, and its load listeners. No ad is ever loaded here.
package com.google.android.gms.ads.formats;

import java.util.List;

public interface NativeCustomTemplateAd {
    List<String> getAvailableAssetNames();

    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
