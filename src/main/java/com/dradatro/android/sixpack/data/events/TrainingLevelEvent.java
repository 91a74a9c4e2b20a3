package com.dradatro.android.sixpack.data.events;

/**
 * Posted on the event bus when the user's training level is known or has changed; the main
 * screen shows the level in its drawer header.
 */
public class TrainingLevelEvent {
    private final int level;

    public TrainingLevelEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }
}
