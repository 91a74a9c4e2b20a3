/*
 * Decides whether an interstitial should be shown, leaving the ad itself to the base
 * InterstitialAdRule and overriding only the decision, the id and the dependency list. The rule
 * passes only when the no-ads feature is not unlocked, the current user has at least three stored
 * sessions, and the moving average under RULE_ID is at least 4. getDependencies names the same key
 * that shouldShow reads from the array.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.behaviour2.rules.InterstitialAdRule;
import com.dradatro.android.common.statistics.MovingAverage;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.helpers.AdUnitLoader;
import com.dradatro.android.sixpack.behaviour.RuleIds;

import java.util.Arrays;
import java.util.List;

public final class NoAdsSessionRule extends InterstitialAdRule {
    // key of the moving average this rule depends on
    private static final long RULE_ID = 2L | 0x4000000L;

    /**
     * Kept as a plain Activity so shouldShow can pass it to ContentProviderManager for the session
     * count.
     */
    private final Activity activity2;
    private final ThreeDAppsConfiguration config;

    public NoAdsSessionRule(Activity activity, AdUnitLoader adUnitLoader) {
        super(activity, adUnitLoader);
        activity2 = activity;
        config = (ThreeDAppsConfiguration) ApplicationStatus.getInstance().getProjectConfiguration();
    }

    @Override
    public boolean shouldShow(LongSparseArray<MovingAverage> movingAverages) {
        boolean shouldShow = false;

        if (!this.config.isNoAdsFeatureUnlocked()) {
            final long userId = ViewModel.getInstance().getSettingsViewModel().getUserSettings().id.get();
            final int count = ContentProviderManager.getInstance(this.activity2).getSessionCountByUser(userId);
            // Example: an average of 5 with 2 sessions gives false, and an average of 4 with 3
            // sessions gives true.
            shouldShow = (movingAverages.get(RULE_ID).getAverage() >= 4L) && (count >= 3);
        }

        return shouldShow;
    }


    @Override
    public Long getId() {
        return RuleIds.NO_ADS_SESSION_RULE_ID;
    }

    @Override
    public List<Long> getDependencies() {
        return Arrays.asList(RULE_ID);
    }

}
