/*
 * Wraps an email address in a password-reset request; the reply body is not parsed, so
 * parseResponse returns null whatever the server sends.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.auth.ResetPasswordRequest;

public final class ResetPasswordRequestProvider implements LoginRequestFactory {
    final String email;

    public ResetPasswordRequestProvider(String email) {
        this.email = email;
    }

    @Override
    public final Object createRequest() {
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
        resetPasswordRequest.setEmail(this.email);
        return resetPasswordRequest;
    }

    @Override
    public final Object parseResponse(String response) {
        return null;
    }
}
