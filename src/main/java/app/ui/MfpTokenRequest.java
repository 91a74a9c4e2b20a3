package app.ui;

import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpResponse;

/**
 * The connect call for a diary partner: sends the partner's access token, parses the answer.
 */
public final class MfpTokenRequest implements LoginRequestFactory<ConnectMfpRequest, ConnectMfpResponse> {
    private final String accessToken;

    public MfpTokenRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public ConnectMfpRequest createRequest() {
        ConnectMfpRequest request = new ConnectMfpRequest();
        request.setAccessToken(accessToken);
        return request;
    }

    @Override
    public ConnectMfpResponse parseResponse(String response) {
        return LoginResponseParser.fromJson(response, ConnectMfpResponse.class);
    }
}
