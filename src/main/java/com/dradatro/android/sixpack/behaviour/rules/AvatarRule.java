/*
 * First-start rule of the main screen: while no training level has been chosen and there is more
 * than one trainer avatar, it opens the avatar chooser once, which goes on to the level chooser.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.common.statistics.MovingAverage;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.fragments.AvatarChooserFragment;
import com.dradatro.android.sixpack.settings.SixpackSettings;

import app.ui.IntentFactory;

public final class AvatarRule extends BehaviourRule {

    private final Activity activity;

    public AvatarRule(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldShow(LongSparseArray<MovingAverage> behaviours) {
        return !SixpackSettings.getPlanSettings().levelChosen.get()
                && ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getAvatarCount() > 1;
    }

    @Override
    public void start(QueueCallback queueCallback) {
        if (this.activity != null && !this.activity.isFinishing()) {
            SixpackSettings.getPlanSettings().levelChosen.set(true);
            Intent avatarChooser = IntentFactory.createIntent(this.activity, AvatarChooserFragment.class);
            avatarChooser.putExtra("open_level_chooser", true);
            this.activity.startActivity(avatarChooser);
        }
        queueCallback.onQueueUpdated();
    }
}
