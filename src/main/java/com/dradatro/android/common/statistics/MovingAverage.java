package com.dradatro.android.common.statistics;

import com.dradatro.android.common.rules.Behaviour;

/**
 * A stored behaviour as the queued rules read it: its occurrences so far serve as the average
 * the rules compare against.
 */
public class MovingAverage extends Behaviour {

    public MovingAverage() {
        super();
    }

    public MovingAverage(long id) {
        super(id);
    }

    /** The occurrences counted for this behaviour. */
    public long getAverage() {
        return count;
    }
}
