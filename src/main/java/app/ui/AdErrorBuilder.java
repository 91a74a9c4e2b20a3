/*
 * Converts an AdErrorType and message into a com.facebook.ads.AdError. An empty message falls back
 * to the type's default, and types not flagged as known are reported as UNKNOWN_ERROR.
 */
package app.ui;

import android.text.TextUtils;

public final class AdErrorBuilder {
    final AdErrorType error;
    private final String message;

    public final com.facebook.ads.AdError toAdError() {
        // For a type that is not known, the stored message is dropped and UNKNOWN_ERROR's own
        // default message is used.
        if (error.isKnown) {
            return new com.facebook.ads.AdError(error.code, message);
        }
        com.facebook.ads.AdError adError = new com.facebook.ads.AdError(AdErrorType.UNKNOWN_ERROR.code, AdErrorType.UNKNOWN_ERROR.defaultMessage);
        return adError;
    }

    public AdErrorBuilder(AdErrorType error, String message) {
        if (TextUtils.isEmpty(message))
            message = error.defaultMessage;
        this.error = error;
        this.message = message;
    }

    public AdErrorBuilder(int code, String message) {
        // The numeric code is first mapped through AdErrorType.fromCode, then the same
        // empty-message fallback applies.
        this(AdErrorType.fromCode(code), message);
    }
}
