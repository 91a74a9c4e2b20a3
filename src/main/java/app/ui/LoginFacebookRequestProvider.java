/*
 * Builds an OAuth 2.0 token login request from a third-party access token and parses the reply
 * into a LoginUserResponse, or null for empty or invalid text.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.auth.LoginFacebookUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import java.util.ArrayList;
import java.util.List;

public final class LoginFacebookRequestProvider implements LoginRequestFactory {
    final String accessToken;
    final List<String> additionalAttributes;

    public LoginFacebookRequestProvider(String accessToken) {
        this.accessToken = accessToken;
        // This is the only constructor, so createRequest takes the branch that builds a fresh
        // list.
        this.additionalAttributes = null;
    }

    @Override
    public final Object createRequest() {
        LoginFacebookUserRequest request = new LoginFacebookUserRequest();
        request.setAccessToken(this.accessToken);
        request.setTokenType("OAuth2.0");
        List<String> attributes;
        // Either way "accessToken" ends up in the requested attributes once. A supplied non-empty
        // list is changed in place, while null or empty gets a new one-element list.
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
