/*
 * Voice feedback facade of this flavour, named in FacadeUtils' facade list: the voiceFeedback table
 * of voicefeedback.contentprovider.VoiceFeedbackFacade with this app's voices as its initial rows.
 * English and German ship built in at the current version (a male and a female speaker each); the
 * other languages are listed as not built in, version 0, to be downloaded.
 */
package commonFiles;

import android.content.Context;

import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedback;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackFacade;

public class ButtVoiceFeedbackFacade extends VoiceFeedbackFacade {

    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public ButtVoiceFeedbackFacade(Context context) {
        super(context);
    }

    @Override
    public VoiceFeedback.Row[] provideInitialData() {
        return new VoiceFeedback.Row[] {
                new VoiceFeedback.Row(1, 1, "_v0", "en", "en1", "William", GENDER_MALE),
                new VoiceFeedback.Row(1, 1, "_v0", "en", "en2", "Julia", GENDER_FEMALE),
                new VoiceFeedback.Row(1, 1, "_v0", "de", "de1", "Lukas", GENDER_MALE),
                new VoiceFeedback.Row(1, 1, "_v0", "de", "de2", "Vanessa", GENDER_FEMALE),
                new VoiceFeedback.Row(0, 1, "0", "es", "es1", "Unknown", GENDER_MALE),
                new VoiceFeedback.Row(0, 1, "0", "fr", "fr1", "Unknown", GENDER_MALE),
                new VoiceFeedback.Row(0, 1, "0", "it", "it1", "Unknown", GENDER_MALE),
                new VoiceFeedback.Row(0, 1, "0", "ja", "ja1", "Unknown", GENDER_MALE),
                new VoiceFeedback.Row(0, 1, "0", "pt", "pt1", "Unknown", GENDER_MALE),
                new VoiceFeedback.Row(0, 1, "0", "zh", "zh1", "Unknown", GENDER_MALE)
        };
    }
}
