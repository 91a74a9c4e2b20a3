/*
 * Records one occurrence of a behaviour on the focus handler. It loads the record by id,
 * increments its count, stamps the current wall-clock time in milliseconds and saves it back.
 * Saves posted to the same handler run one after another in post order.
 */
package com.dradatro.android.common.behaviour2.queue;

import com.dradatro.android.common.contentProvider.behaviour.BehaviourContentProviderManager;
import com.dradatro.android.common.rules.Behaviour;

final class BehaviourSaveTask implements Runnable {

    final RuleQueue owner;
    final long behaviourId;

    BehaviourSaveTask(RuleQueue queue, long behaviourId) {
        super();

        this.owner = queue;
        this.behaviourId = behaviourId;
    }

    @Override
    public final void run() {
        Behaviour behaviour = BehaviourContentProviderManager.getInstance().getBehaviour(this.behaviourId);
        behaviour.increment();
        behaviour.setLastOccurrence(System.currentTimeMillis());
        BehaviourContentProviderManager.getInstance().saveBehaviour(behaviour);
    }
}
