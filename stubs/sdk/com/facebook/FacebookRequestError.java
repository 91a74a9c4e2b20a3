// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
package com.facebook;

public final class FacebookRequestError {
    public static final int INVALID_ERROR_CODE = -1;

    /** errorCode */
    public final int ˎ;
    /** errorMessage */
    public final String ʻ;
    /** errorUserMessage (falls back to the message) */
    public final String ʼ;
    /** exception */
    public final FacebookException ॱॱ;

    FacebookRequestError(int errorCode, String errorMessage, FacebookException exception) {
        this.ˎ = errorCode;
        this.ʻ = errorMessage;
        this.ʼ = errorMessage;
        this.ॱॱ = exception;
    }
}
