/*
 * Supplies no request body (null) and only parses reply text into a LoginV2Response, null for
 * empty or invalid input.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

public final class LoginV2ResponseOnlyProvider implements LoginRequestFactory {
    @Override
    public final Object createRequest() {
        return null;
    }

    @Override
    public final Object parseResponse(String response) {
        return LoginResponseParser.fromJson(response, LoginV2Response.class);
    }
}
