/*
 * Queue rule that shows pending MessageWhiteBoard messages on the given activity. shouldShow only
 * asks whether any messages are pending and ignores the moving averages. start hands the queue
 * callback on to showNextMessage.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.common.statistics.MovingAverage;
import app.ui.MessageWhiteBoard;
import com.dradatro.android.sixpack.behaviour.RuleIds;

public final class ActivityAdRule extends BehaviourRule {

    private final Activity activity;

    public ActivityAdRule(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldShow(LongSparseArray<MovingAverage> movingAverages) {
        return MessageWhiteBoard.getInstance().hasPendingMessages();
    }

    @Override
    public void start(final QueueCallback queueCallback) {
        // A null or finishing activity cannot host a message, so the callback fires at once and
        // the queue moves on instead of waiting.
        if (this.activity != null && !this.activity.isFinishing()) {
            MessageWhiteBoard.getInstance().showNextMessage(activity, queueCallback);
        } else {
            queueCallback.onQueueUpdated();
        }
    }


    @Override
    public Long getId() {
        return RuleIds.ACTIVITY_AD_RULE_ID;
    }
}
