package app;

import android.util.Base64;

/**
 * Base64 text of a byte range, on one line, as the purchase verification request carries the
 * store receipt.
 */
public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static String encode(byte[] bytes, int length) {
        return Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
    }
}
