package util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Whether a voice language can be downloaded now: the app's data partition must have room for it.
 */
public final class VoiceFeedbackChecker {
    /** Room needed for one language archive and its unpacked clips. */
    static final long REQUIRED_BYTES = 50L * 1024L * 1024L;

    private VoiceFeedbackChecker() {
    }

    public static boolean isAvailable() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes() >= REQUIRED_BYTES;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
