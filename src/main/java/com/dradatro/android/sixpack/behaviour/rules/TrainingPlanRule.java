/*
 * Main-screen rule run at start and after every UI event: it reads where the user stands in the
 * training plan (the level of the next training day) and posts it as a TrainingLevelEvent, which
 * the main screen shows in its drawer header.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.common.statistics.MovingAverage;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.container.TrainingProgress;
import com.dradatro.android.sixpack.data.events.TrainingLevelEvent;

import org.greenrobot.eventbus.EventBus;

import app.ui.AppPreferences;
import app.ui.TrainingPrefs;

public final class TrainingPlanRule extends BehaviourRule {

    private final Activity activity;

    public TrainingPlanRule(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldShow(LongSparseArray<MovingAverage> behaviours) {
        return this.activity != null && !this.activity.isFinishing();
    }

    @Override
    public void start(QueueCallback queueCallback) {
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }
        int nextTrainingDayId = AppPreferences.trainingPrefs.nextTrainingDayId.get();
        TrainingProgress progress = ContentProviderManager.getInstance(this.activity).getTrainingProgress(nextTrainingDayId);
        if (progress != null) {
            EventBus.getDefault().post(new TrainingLevelEvent(progress.getLevel()));
        }
        queueCallback.onQueueUpdated();
    }
}
