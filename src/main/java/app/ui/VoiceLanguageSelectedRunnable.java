/*
 * Applies the newly selected voice feedback language held by the listener's owner: it stores the
 * language id in the settings and calls notifyChanged, then refreshes the voice preference summary
 * and value.
 */
package app.ui;

import com.dradatro.android.voicefeedback.preference.VoiceFeedbackLanguagePreferenceChangeListener;
import com.dradatro.android.voicefeedback.preference.VoiceFeedbackLanguagePreferenceChangeListener$4;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

/**
 * Runnable that will update UI elements once the voice feedback language has been changed.
 */
public final class VoiceLanguageSelectedRunnable implements Runnable {

    private final VoiceFeedbackLanguagePreferenceChangeListener$4 listener;
    private final VoiceFeedbackSettings settings;

    public VoiceLanguageSelectedRunnable(final VoiceFeedbackLanguagePreferenceChangeListener$4 listener, VoiceFeedbackSettings settings) {
        this.listener = listener;
        this.settings = settings;
    }

    @Override public void run() {
        VoiceFeedbackLanguagePreferenceChangeListener$4 listener = this.listener;
        VoiceFeedbackSettings settings = this.settings;

        settings.selectedLanguageId.set(Integer.valueOf(listener.owner.selectedLanguageInfo.getId()));
        settings.selectedLanguageId.notifyChanged();
        listener.owner.voicePreference.setSummary(VoiceFeedbackLanguagePreferenceChangeListener.getVfSummary(listener.owner.selectedLanguageInfo, listener.owner.activity));
        // The preference value is the same id as a decimal string, e.g. id 7 gives "7", matching
        // the Integer stored in settings.
        listener.owner.voicePreference.setValue(String.valueOf(listener.owner.selectedLanguageInfo.getId()));
    }
}
