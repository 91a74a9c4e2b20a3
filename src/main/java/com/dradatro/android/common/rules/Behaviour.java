package com.dradatro.android.common.rules;

/**
 * How often a behaviour (an id the app reports, such as a screen shown or a hint dismissed) has
 * occurred, and when it last did (ms). A behaviour never stored has count 0.
 */
public class Behaviour {

    public long id;
    public long count;
    public long updatedAt;

    public Behaviour() {
    }

    public Behaviour(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getCount() {
        return count;
    }

    public long getLastOccurrence() {
        return updatedAt;
    }

    /** Counts one more occurrence. */
    public void increment() {
        count++;
    }

    public void setLastOccurrence(long timestamp) {
        this.updatedAt = timestamp;
    }
}
