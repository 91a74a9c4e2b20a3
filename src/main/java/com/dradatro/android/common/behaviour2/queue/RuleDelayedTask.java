/*
 * Main-thread step that starts a rule chosen by RuleDispatchTask, provided the host is still
 * active.
 */
package com.dradatro.android.common.behaviour2.queue;

import com.dradatro.android.common.behaviour2.rules.BehaviourRule;

final class RuleDelayedTask implements Runnable {

    final RuleDispatchTask dispatcher;
    final BehaviourRule rule;
    final Long behaviourId;

    RuleDelayedTask(RuleDispatchTask dispatcher, BehaviourRule rule, Long behaviourId) {
        super();

        this.dispatcher = dispatcher;
        this.rule = rule;
        this.behaviourId = behaviourId;
    }

    @Override
    public final void run() {
        // When the host is active, the rule's own behaviour (if it has an id, as RuleDispatchTask
        // allows) is counted, the rule is removed and it is started with the queue as callback.
        // Otherwise the rule stays queued and the chain stops until the next enable or add.
        if(this.dispatcher.queue.isActive()) {
            if(this.behaviourId != null) this.dispatcher.queue.postBehaviour(this.behaviourId.longValue());
            this.dispatcher.queue.pendingRules.poll();
            this.rule.start(this.dispatcher.queue.listener);
            return;
        }

        this.dispatcher.queue.scheduled = false;
    }
}
