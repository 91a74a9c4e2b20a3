package app.ui;

/**
 * The outcome of a billing operation: its response code and a message.
 */
public final class BillingResult {
    public final ResponseCode response;
    public final String message;

    public BillingResult(ResponseCode response) {
        this(response, response.description);
    }

    public BillingResult(int response, String message) {
        this(ResponseCode.fromCode(response), message);
    }

    private BillingResult(ResponseCode response, String message) {
        this.response = response;
        this.message = (message == null || message.trim().length() == 0)
                ? response.description
                : message + " (response: " + response.description + ")";
    }

    public boolean isSuccess() {
        return response == ResponseCode.OK;
    }

    @Override
    public String toString() {
        return "BillingResult: " + message;
    }
}
