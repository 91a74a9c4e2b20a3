/*
 * Carries a whole number that the voice feedback service speaks as a sequence of sound files.
 */
package com.dradatro.android.sixpack.events;

import shared.BaseEvent;

public class VoiceFeedbackNumberEvent extends BaseEvent {
    public final int number;

    public VoiceFeedbackNumberEvent(int number) {
        super(1);
        this.number = number;
    }
}
