/*
 * Receives the interstitial load result for NavigatorInterstitialRule and always ends by calling
 * the queue callback, whether the ad loads or fails, so the queue is never left waiting.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import com.dradatro.android.ads.base.AdProvider;
import com.dradatro.android.ads.manager.InterstitialListener;
import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.common.util.log.AppLog;

final class NavigatorAdListener implements InterstitialListener {
    final NavigatorInterstitialRule rule;
    final QueueCallback callback;

    NavigatorAdListener(NavigatorInterstitialRule rule, QueueCallback callback) {
        this.rule = rule;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(AdProvider adProvider) {
        // The activity's state may have changed since start, so it is checked again; if it is
        // unavailable the loaded ad is dropped.
        if (!this.rule.isActivityAvailable()) {
            this.callback.onQueueUpdated();
        } else {
            adProvider.show();
            // The queue advances right after show rather than on close, since onAdClosed does
            // nothing.
            this.callback.onQueueUpdated();
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(int errorType, String errorString, Exception e) {
        AppLog.error("NavigatorActivityInterstitialAdRule", "onError: interstitialAdProviderError: " + errorType + ": " + errorString);
        this.callback.onQueueUpdated();
    }
}
