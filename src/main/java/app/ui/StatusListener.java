package app.ui;

/**
 * Told the outcome of each CRM request: the request id with the answer's body, or the error.
 */
public interface StatusListener {
    void onCached(String requestId, String body);

    void onError(String requestId, Exception e);
}
