package app.ui;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaRequest;

import com.dradatro.android.webservice.Webservice;

/**
 * Builds the request for the share texts of what is shared (its kind and, once uploaded, the
 * server's session id under "sportSessionId") and parses the server's combined answer.
 */
public final class SharingResponseParser implements LoginRequestFactory<CombinedSocialMediaRequest, CombinedSocialMediaPostResponse> {
    private final AnalyticsEvent data;

    public SharingResponseParser(AnalyticsEvent data) {
        this.data = data;
    }

    @Override
    public final CombinedSocialMediaRequest createRequest() {
        CombinedSocialMediaRequest request = new CombinedSocialMediaRequest();
        request.setType(data.eventType);
        Object sessionId = data.values.get("sportSessionId");
        if (sessionId instanceof Number) {
            request.setSessionId(((Number) sessionId).longValue());
        }
        request.setFacebook(true);
        request.setTwitter(true);
        request.setGplus(true);
        return request;
    }

    @Override
    public final CombinedSocialMediaPostResponse parseResponse(String response) {
        CombinedSocialMediaPostResponse result = Webservice.parseJson(response, CombinedSocialMediaPostResponse.class);
        if (result != null) {
            result.setRawResponse(response);
        }
        return result;
    }
}
