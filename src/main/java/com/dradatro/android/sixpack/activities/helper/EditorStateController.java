package com.dradatro.android.sixpack.activities.helper;

/**
 * State of the workout editor, as screens that follow it are told.
 */
public final class EditorStateController {

    public interface EditorStateListener {
        void onStateChanged(int state);
    }

    private EditorStateController() {
    }
}
