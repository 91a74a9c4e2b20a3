/*
 * Hands back a caller-built registration request unchanged as the request body. Replies are parsed
 * into a RegisterUserResponse, or null for empty or invalid text.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;

public final class RegisterUserRequestProvider implements LoginRequestFactory {
    final RegisterUserRequest request;

    public RegisterUserRequestProvider(RegisterUserRequest request) {
        this.request = request;
    }

    @Override
    public final Object createRequest() {
        return request;
    }

    @Override
    public final Object parseResponse(String response) {
        return LoginResponseParser.fromJson(response, RegisterUserResponse.class);
    }
}
