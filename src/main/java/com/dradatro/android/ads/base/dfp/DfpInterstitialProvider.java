/*
 * Interstitial ad source built on the Google Mobile Ads publisher interstitial. loadInternal
 * creates a fresh ad for the host activity, attaches a DfpAdListener that relays events to the
 * caller's listener, and requests an ad with default targeting. show displays the ad only once
 * loading has finished, so calls must follow the listener's onAdLoaded.
 */
package com.dradatro.android.ads.base.dfp;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.dradatro.android.ads.base.AdProvider;
import com.dradatro.android.ads.manager.InterstitialListener;

public final class DfpInterstitialProvider extends AdProvider {
    /**
     * Null until the first load; each load replaces it with a new instance.
     */
    private PublisherInterstitialAd interstitialAd;

    /**
     * DfpInterstitialProvider Constructor
     *
     * @param adUnitId the Advertising ID to load.
     */
    public DfpInterstitialProvider(String adUnitId) {
        super(adUnitId);
    }

    @Override
    protected final void loadInternal(Activity host,
                                final InterstitialListener listener) {
        // Any exception while building or requesting the ad is only logged, and the listener then
        // receives no callback.
        try {
            interstitialAd = new PublisherInterstitialAd(host);
            interstitialAd.setAdUnitId(getAdUnitId());

            interstitialAd.setAdListener(new DfpAdListener(this,
                    listener));

            PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

            PublisherAdRequest adRequest = builder.build();

            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            Log.e(this.tag, "advertiseInternally", e);
        }
    }

    @Override
    public final void show() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
