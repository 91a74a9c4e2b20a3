package com.dradatro.android.sixpack.helpers;

import android.content.Context;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;

import java.io.File;

/**
 * Tells whether the audio files of a voice coach language are on the device: a built-in language
 * always has them (they ship in the assets); any other needs a non-empty folder
 * files/audio/&lt;system name&gt; from its download.
 */
public final class VoiceStorageHelper {

    private VoiceStorageHelper() {
    }

    public static boolean isVoiceDataAvailable(VoiceFeedbackLanguageInfo language) {
        if (language == null) {
            return false;
        }
        if (language.isBuiltIn.get()) {
            return true;
        }
        Context context = RtApplication.getInstance();
        if (context == null) {
            return false;
        }
        File folder = new File(context.getFilesDir(), "audio" + File.separator + language.getSystemName());
        String[] files = folder.list();
        return folder.isDirectory() && files != null && files.length > 0;
    }
}
