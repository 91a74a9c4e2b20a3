/*
 * Builds an email-and-password login request that asks for the accessToken attribute, and parses
 * replies into LoginUserResponse.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import java.util.ArrayList;
import java.util.List;

public final class LoginUserRequestProvider implements LoginRequestFactory {
    final String email;
    final String password;
    final List<String> additionalAttributes;

    public LoginUserRequestProvider(String email, String password) {
        this.email = email;
        this.password = password;
        // This constructor sets it to null, so each request gets a new single-entry attribute
        // list.
        this.additionalAttributes = null;
    }

    @Override
    public final Object createRequest() {
        LoginUserRequest request = new LoginUserRequest();
        request.setEmail(this.email);
        request.setPassword(this.password);

        List<String> attributes;
        // A supplied non-empty list would be changed in place to add "accessToken" when absent, so
        // ["x"] becomes ["x", "accessToken"]; null or empty yields ["accessToken"].
        if (additionalAttributes != null && additionalAttributes.size() != 0) {
            attributes = additionalAttributes;
            if (!additionalAttributes.contains("accessToken")) {
                attributes.add("accessToken");
            }
        } else {
            attributes = new ArrayList<>();
            attributes.add("accessToken");
        }
        request.setAdditionalAttributes(attributes);
        return request;
    }

    @Override
    public final Object parseResponse(String response) {
        return LoginResponseParser.fromJson(response, LoginUserResponse.class);
    }
}
