// Stand-in for the Google Now authorization client (com.google.android.now, not served by any
// registry). Google Now is not on this device: every request for an auth code answers that the
// service is disabled, and nobody is signed in.
package com.google.android.now;

import android.content.Context;

import java.io.IOException;

public final class NowAuthService {

    private NowAuthService() {
    }

    public static String getAuthCode(Context context, String clientId) throws IOException, UnauthorizedException,
            TooManyRequestsException, HaveTokenAlreadyException, DisabledException {
        throw new DisabledException("Google Now is not available");
    }

    public static class UnauthorizedException extends Exception {
        public UnauthorizedException(String message) {
            super(message);
        }
    }

    public static class TooManyRequestsException extends Exception {
        public TooManyRequestsException(String message) {
            super(message);
        }
    }

    public static class DisabledException extends Exception {
        public DisabledException(String message) {
            super(message);
        }
    }

    public static class HaveTokenAlreadyException extends Exception {
        private final String accessToken;

        public HaveTokenAlreadyException(String message, String accessToken) {
            super(message);
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
