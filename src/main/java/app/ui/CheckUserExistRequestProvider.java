/*
 * Wraps an email and a numeric user id into a CheckUserExistRequest. The reply body is parsed into
 * a CheckUserExistResponse by the shared JSON helper, which yields null for an empty or unparsable
 * body.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistRequest;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

public final class CheckUserExistRequestProvider implements LoginRequestFactory {
    final String email;
    /**
     * Both fields are passed through unchanged, with no validation.
     */
    final long fbUserId;

    public CheckUserExistRequestProvider(String email, long fbUserId) {
        this.email = email;
        this.fbUserId = fbUserId;
    }

    @Override
    public final Object createRequest() {
        CheckUserExistRequest request = new CheckUserExistRequest();
        request.setEmail(this.email);
        request.setFbUserId(this.fbUserId);
        return request;
    }

    @Override
    public final Object parseResponse(String response) {
        return LoginResponseParser.fromJson(response, CheckUserExistResponse.class);
    }
}
