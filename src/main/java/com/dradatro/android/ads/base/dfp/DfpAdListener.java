/*
 * Adapts Google Mobile Ads callbacks to the app's InterstitialListener. A successful load is
 * passed on together with the owning provider, so the caller knows which ad is ready. A load
 * failure becomes a code, a readable reason and an exception.
 */
package com.dradatro.android.ads.base.dfp;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dradatro.android.ads.manager.InterstitialListener;

final class DfpAdListener extends AdListener {

    final DfpInterstitialProvider provider;

    final InterstitialListener callback;

    DfpAdListener(DfpInterstitialProvider provider, InterstitialListener callback) {
        super();
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        callback.onAdLoaded(provider);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        String errorReason;

        // Only the four known request error codes get names; any other code falls to Unknown
        // error.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
            default:
                errorReason = "Unknown error";
                break;
        }

        // The exception's message repeats the code and the reason, so a no-fill failure reads
        // could not load DfpInterstitialAd: <code>: No fill.
        callback.onAdFailed(
                errorCode,
                errorReason,
                new Exception("could not load DfpInterstitialAd: "
                        + errorCode + ": " + errorReason));
    }

    @Override
    public final void onAdClosed() {
        callback.onAdClosed();
    }
}
