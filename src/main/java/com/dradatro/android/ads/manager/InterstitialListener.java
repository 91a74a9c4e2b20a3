package com.dradatro.android.ads.manager;

import com.dradatro.android.ads.base.AdProvider;

/**
 * Callback of an interstitial ad load: loaded (ready to show), closed, or failed with the
 * provider's error code and reason.
 */
public interface InterstitialListener {
    void onAdLoaded(AdProvider adProvider);

    void onAdClosed();

    void onAdFailed(int errorType, String errorString, Exception e);
}
