/*
 * First-start rule of the main screen: while no training level has been chosen and there is only
 * one trainer avatar, it opens the level chooser once.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.common.statistics.MovingAverage;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.settings.PlanSettings;
import com.dradatro.android.sixpack.settings.SixpackSettings;

import app.ui.IntentFactory;
import app.ui.LevelChooserFragment;

public final class LevelRule extends BehaviourRule {

    private final Activity activity;

    public LevelRule(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldShow(LongSparseArray<MovingAverage> behaviours) {
        return !SixpackSettings.getPlanSettings().levelChosen.get()
                && ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getAvatarCount() <= 1;
    }

    @Override
    public void start(QueueCallback queueCallback) {
        if (this.activity != null && !this.activity.isFinishing()) {
            PlanSettings planSettings = SixpackSettings.getPlanSettings();
            planSettings.levelChosen.set(true);
            Intent levelChooser = IntentFactory.createIntent(this.activity, LevelChooserFragment.class);
            this.activity.startActivity(levelChooser);
        }
        queueCallback.onQueueUpdated();
    }
}
