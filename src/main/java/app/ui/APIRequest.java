package app.ui;

import at.dradatro.server.comm.resources.data.appevents.ReportAppEventRequest;

/**
 * Builds the report of one app event (its name and when it happened); the answer has no body.
 */
public class APIRequest implements LoginRequestFactory<ReportAppEventRequest, Void> {
    private final String eventName;
    private final long timestamp;

    public APIRequest(String eventName, long timestamp) {
        this.eventName = eventName;
        this.timestamp = timestamp;
    }

    @Override
    public ReportAppEventRequest createRequest() {
        ReportAppEventRequest request = new ReportAppEventRequest();
        request.setEventName(this.eventName);
        request.setTimestamp(this.timestamp);
        return request;
    }

    @Override
    public Void parseResponse(String response) {
        return null;
    }
}
