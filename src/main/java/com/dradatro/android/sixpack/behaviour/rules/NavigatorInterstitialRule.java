/*
 * Queue rule that loads and shows an interstitial ad on NavigatorActivity. shouldShow passes only
 * when the no-ads feature is locked, the current user has at least three stored sessions and the
 * moving average under RULE_ID is at least 4. start loads the ad through AdUnitLoader, and
 * NavigatorAdListener shows it and advances the queue. isActivityAvailable is shared with that
 * listener, so the activity is checked before loading and again when the ad arrives.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.common.statistics.MovingAverage;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.behaviour.RuleIds;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.helpers.AdUnitConfig;
import com.dradatro.android.sixpack.helpers.AdUnitLoader;

import java.util.Arrays;
import java.util.List;

public final class NavigatorInterstitialRule extends BehaviourRule {
    // key of the moving average this rule depends on
    private static final long RULE_ID = 2L | 0x4000000L;

    private final NavigatorActivity navigator;
    private final ThreeDAppsConfiguration config;

    public NavigatorInterstitialRule(NavigatorActivity activity) {
        this.navigator = activity;
        this.config = (ThreeDAppsConfiguration) ApplicationStatus.getInstance().getProjectConfiguration();
    }

    @Override
    public boolean shouldShow(LongSparseArray<MovingAverage> movingAverages) {
        boolean shouldShow = false;

        if (!this.config.isNoAdsFeatureUnlocked()) {
            final long nUserId = ViewModel.getInstance().getSettingsViewModel().getUserSettings().id.get();
            final int nSessions = ContentProviderManager.getInstance(this.navigator).getSessionCountByUser(nUserId);
            final long nAdDistance = movingAverages.get(RULE_ID).getAverage();
            // Example: 3 sessions with an average of 4 gives true, and 5 sessions with an average
            // of 3 gives false.
            shouldShow = ((nSessions >= 3) && (nAdDistance >= 4L));
        }

        return shouldShow;
    }

    boolean isActivityAvailable() {
        // The activity must exist, must not be finishing and must not have its isPaused flag set;
        // if any of these fails, no ad is shown on it.
        return this.navigator != null && !this.navigator.isFinishing() && !this.navigator.isPaused;
    }

    @Override
    public void start(final QueueCallback queueCallback) {
        if (!isActivityAvailable()) {
            queueCallback.onQueueUpdated();
        } else {
            AdUnitConfig adUnitConfig = new AdUnitConfig("/YOUR_AD_NETWORK_CODE/Applications/Android/Android_SixPack/Android_SixPack_Splash_AppStart");
            // A new loader is built on every start, and on this path the listener, not this
            // method, calls the queue callback.
            new AdUnitLoader(navigator, adUnitConfig).loadAd(navigator, new NavigatorAdListener(this, queueCallback));
        }
    }


    @Override
    public Long getId() {
        return RuleIds.INTERSTITIAL_RULE_ID;
    }

    @Override
    public List<Long> getDependencies() {
        return Arrays.asList(RULE_ID);
    }

}
