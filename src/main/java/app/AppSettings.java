package app;

import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import app.ui.Pref;
import gueei.binding.Observable;

/**
 * The voice coach settings the player reads: whether voice feedback is on and its volume (the
 * stored voice feedback settings), and the limit level of clips it may play (no limit unless set).
 */
public final class AppSettings {
    private static AppSettings instance;

    public final Pref<Boolean> voiceFeedbackEnabled;
    public final Pref<Integer> volume;
    public final Observable<VoiceCommandLimits> voiceCommandLimits =
            new Observable<>(VoiceCommandLimits.class, new VoiceCommandLimits(VoiceCommandLimits.UNLIMITED));

    private AppSettings() {
        VoiceFeedbackSettings settings = VoiceFeedbackSettings.get();
        voiceFeedbackEnabled = settings.enabled;
        volume = settings.volume;
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
