// Stand-in for the JalriNo partner SDK's MfpAuthError: an authorization refused by the partner.
package com.jalrino.android.sdk;

public class MfpAuthError extends Throwable {
    public MfpAuthError(String message) {
        super(message);
    }
}
