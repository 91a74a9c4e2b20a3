/*
 * Posted to the focus handler for the moment a command's expected play time ends; it publishes
 * STOP and releases the audio focus.
 */
package com.dradatro.android.common.voicefeedback;

import com.dradatro.android.common.viewmodel.VoiceFeedbackObservable;

class FocusResetRunnable implements Runnable {

    final VoiceFeedbackManager manager;

    FocusResetRunnable(VoiceFeedbackManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.voiceFeedbackObservable.setPlaybackState(VoiceFeedbackObservable.PlaybackState.STOP);
        this.manager.releaseAudioFocusAndWatchdog();
    }
}
