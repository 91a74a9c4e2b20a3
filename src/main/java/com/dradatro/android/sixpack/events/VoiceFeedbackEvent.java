/*
 * Carries a named voice command to be played, with a priority (500 by default) and a flag asking
 * for it to go ahead of commands already queued.
 */
package com.dradatro.android.sixpack.events;

import shared.BaseEvent;

public class VoiceFeedbackEvent extends BaseEvent {
    public final String command;
    /**
     * Replaces the played command's priority only when it is above VoiceCommand.PRIORITY_LIMIT.
     */
    public int priority = 500;
    public boolean pushFront = false;

    public VoiceFeedbackEvent(String command) {
        super(1);
        this.command = command;
    }

    public VoiceFeedbackEvent(String command, boolean pushFront) {
        super(1);
        this.command = command;
        this.pushFront = pushFront;
    }

    // The byte argument only selects this push-front variant; its value is ignored.
    public VoiceFeedbackEvent(String command, byte pushFrontMarker) {
        super(1);
        this.command = command;
        this.pushFront = true;
    }
}
