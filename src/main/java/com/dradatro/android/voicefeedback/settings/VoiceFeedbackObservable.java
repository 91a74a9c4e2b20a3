package com.dradatro.android.voicefeedback.settings;

/**
 * What the voice coach's player is doing (stopped, playing a clip, playing a power song). The
 * player sets the state as it starts and ends each clip.
 */
public final class VoiceFeedbackObservable {

    public enum PlaybackState {
        STOP, PLAY, POWERSONG
    }

    private static VoiceFeedbackObservable instance;

    private volatile PlaybackState playbackState = PlaybackState.STOP;

    private VoiceFeedbackObservable() {
    }

    public static synchronized VoiceFeedbackObservable getInstance() {
        if (instance == null) {
            instance = new VoiceFeedbackObservable();
        }
        return instance;
    }

    public PlaybackState getPlaybackState() {
        return playbackState;
    }

    public void setPlaybackState(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }
}
