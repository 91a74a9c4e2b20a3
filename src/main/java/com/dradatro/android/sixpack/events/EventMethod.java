/*
 * Pairs each voice feedback event kind with a handler method name, stored as a string in the
 * constant.
 */
package com.dradatro.android.sixpack.events;

public enum EventMethod {
    VOICE_COMMAND("onVoiceFeedbackEvent"),
    VOICE_NUMBER_COMMAND("onVoiceFeedbackNumberEvent");


    private String methodName;

    private EventMethod(String methodName) {
        this.methodName = methodName;
    }
}
