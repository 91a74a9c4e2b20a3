/*
 * Gender of a unit word, looked up and handed to createNumberCommand.
 */
package com.dradatro.android.common.voicefeedback;

public enum TTSEngine$Gender {
    male,
    female,
    object
}
