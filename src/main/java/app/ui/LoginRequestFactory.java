package app.ui;

/**
 * Supplies the request object of one web service call and parses the response string of that
 * call into its response object.
 *
 * @param <Req> the request type
 * @param <Resp> the parsed response type
 */
public interface LoginRequestFactory<Req, Resp> {

    Req createRequest();

    Resp parseResponse(String response);

    /**
     * The request to send; a new one on each call.
     */
    default Req getRequest() {
        return createRequest();
    }

    default Resp parse(String response) {
        return parseResponse(response);
    }
}
