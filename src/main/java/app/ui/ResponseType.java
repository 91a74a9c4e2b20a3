package app.ui;

/**
 * What a partner authorization answers with: an access token or an authorization code. The value
 * is the response type name sent with the request.
 */
public enum ResponseType {
    Token("token"),
    Code("code");

    public final String value;

    ResponseType(String value) {
        this.value = value;
    }
}
