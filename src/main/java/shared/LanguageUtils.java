package shared;

import android.content.Context;

import java.io.File;

import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;

/**
 * Whether the clips of a voice coach language can be played: built-in languages ship with the
 * app; any other language must have been downloaded into the files folder's audio/ folder.
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static boolean isAvailable(Context context, VoiceFeedbackLanguageInfo language) {
        if (language == null) {
            return false;
        }
        Boolean builtIn = language.isBuiltIn.get();
        if (builtIn != null && builtIn) {
            return true;
        }
        String name = language.getSystemName() != null ? language.getSystemName() : language.language.get();
        if (name == null) {
            return false;
        }
        File folder = new File(context.getFilesDir(), "audio" + File.separator + name);
        String[] files = folder.list();
        return files != null && files.length > 0;
    }
}
