/*
 * Which measurement a number is spoken for, passed to createNumberCommand.
 */
package com.dradatro.android.common.voicefeedback;

public enum TTSEngine$VoiceUsage {
    HOURS,
    MINUTES,
    SECONDS,
    KILOMETER,
    MILES,
    CALORIES,
    HEARTRATE,
    PACE,
    SPEED
}
