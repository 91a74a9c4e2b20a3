// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }

    public FacebookException(Throwable cause) {
        super(cause);
    }
}
