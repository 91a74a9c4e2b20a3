package com.dradatro.android.sixpack.util;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import app.ui.AppState;
import app.ui.ProfileState;
import app.ui.TrainingPlanUtils;

/**
 * Which promotion follows a finished session: the pro version shows the cross promotion after
 * every fifth session; the lite version asks to go pro, and shows the cross promotion after
 * every third session from the fourth on.
 */
public final class PromotionHelper {

    private PromotionHelper() {
    }

    public static TrainingPlanUtils.PromotionType getPromotion() {
        if (AppState.profileState == null) {
            AppState.profileState = new ProfileState();
        }
        int sessionCount = AppState.profileState.sessionCount.get().intValue();
        if (ThreeDAppsConfiguration.getInstance().isPro()) {
            return sessionCount % 5 == 0 ? TrainingPlanUtils.PromotionType.CrossPromotion : TrainingPlanUtils.PromotionType.Nothing;
        }
        return sessionCount <= 1 || sessionCount % 3 != 1 ? TrainingPlanUtils.PromotionType.GoPro : TrainingPlanUtils.PromotionType.CrossPromotion;
    }
}
