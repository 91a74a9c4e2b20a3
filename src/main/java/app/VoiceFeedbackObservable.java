package app;

import gueei.binding.Observable;

/**
 * What the voice coach's player is doing (stopped, playing a clip, playing a power song), for the
 * views that show it. The player sets state and then calls notifyChanged.
 */
public final class VoiceFeedbackObservable extends Observable<VoiceFeedbackObservable.Status> {

    public enum Status {
        STOP, PLAY, POWERSONG
    }

    private static VoiceFeedbackObservable instance;

    public Status state = Status.STOP;

    private VoiceFeedbackObservable() {
        super(Status.class);
    }

    public static synchronized VoiceFeedbackObservable getInstance() {
        if (instance == null) {
            instance = new VoiceFeedbackObservable();
        }
        return instance;
    }

    @Override
    public Status get() {
        return state;
    }

    @Override
    public void set(Status newValue) {
        state = newValue;
        super.set(newValue);
    }
}
