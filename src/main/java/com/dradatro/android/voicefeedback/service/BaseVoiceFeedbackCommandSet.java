package com.dradatro.android.voicefeedback.service;

/**
 * Base of an app's set of voice coach commands: each command is the name of a recorded clip of
 * the language pack. Apps list their own commands in a subclass.
 */
public class BaseVoiceFeedbackCommandSet {

    protected BaseVoiceFeedbackCommandSet() {
    }
}
