package com.dradatro.android.common.behaviour2.rules;

import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.common.statistics.MovingAverage;

import java.util.Collections;
import java.util.List;

/**
 * A rule of the behaviour queue: decides from the stored behaviours it depends on whether to
 * show something, and then shows it, telling the queue through the callback when it is done.
 */
public abstract class BehaviourRule {

    /**
     * Whether the rule shows now. The array holds the behaviours of getDependencies and of
     * getId, keyed by id.
     */
    public abstract boolean shouldShow(LongSparseArray<MovingAverage> behaviours);

    /** Shows what the rule is for; calls back on the queue callback when finished. */
    public abstract void start(QueueCallback queueCallback);

    /** The id of the behaviour the rule counts when it shows; null for none. */
    public Long getId() {
        return null;
    }

    /** The ids of the behaviours shouldShow reads. */
    public List<Long> getDependencies() {
        return Collections.emptyList();
    }
}
