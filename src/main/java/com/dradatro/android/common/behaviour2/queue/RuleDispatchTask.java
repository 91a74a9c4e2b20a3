/*
 * Runs on the focus handler and looks at the head rule without removing it. It loads the
 * behaviours for the rule's dependencies plus the rule's own id. If the rule should show, the rule
 * stays queued and a RuleDelayedTask is posted to the main handler; otherwise the rule is dropped
 * and the queue moves to the next one.
 */
package com.dradatro.android.common.behaviour2.queue;

import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.common.contentProvider.behaviour.BehaviourContentProviderManager;
import com.dradatro.android.common.statistics.MovingAverage;

import java.util.ArrayList;
import java.util.List;

final class RuleDispatchTask implements Runnable {

    final RuleQueue queue;

    RuleDispatchTask(RuleQueue queue) {
        super();

        this.queue = queue;
    }

    @Override
    public final void run() {
        BehaviourRule rule = this.queue.pendingRules.peek();
        // An empty queue ends the chain so that a later add or enable can start it again.
        if(rule == null) {
            this.queue.scheduled = false;
            return;
        }

        // Copied into a new list, so adding the rule's own id leaves the rule's dependency list
        // unchanged.
        List<Long> behaviourIds = new ArrayList<>(rule.getDependencies());
        Long behaviourId = rule.getId();
        if(behaviourId != null) {
            behaviourIds.add(behaviourId);
        }

        final LongSparseArray<MovingAverage> behaviours = BehaviourContentProviderManager.getInstance().getBehaviours(behaviourIds);
        if(behaviourId != null) {
            behaviours.get(behaviourId.longValue());
        }

        if(rule.shouldShow(behaviours)) {
            // The rule stays at the head here; RuleDelayedTask removes it only once it actually
            // starts.
            this.queue.mainHandler.postDelayed(new RuleDelayedTask(this, rule, behaviourId), 0);
            return;
        }

        this.queue.pendingRules.poll();
        this.queue.processNext();
    }
}
