/*
 * Holds the constant ids that the rule classes return from getId; AppRatingRule returns 0 instead.
 */
package com.dradatro.android.sixpack.behaviour;

import com.dradatro.android.common.behaviour2.BehaviourConfig;

public final class RuleIds extends BehaviourConfig {

    public static final Long INTERSTITIAL_RULE_ID = 1L;
    public static final Long NO_ADS_SESSION_RULE_ID = 2L;
    public static final Long ACTIVITY_AD_RULE_ID = 3L;
}
