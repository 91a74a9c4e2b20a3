package app.ui;

/**
 * A server answer as the request callbacks see it: status code, status message and body text.
 */
public final class ApiResponse {
    public final int code;
    public final String message;
    public final String body;

    public ApiResponse(int code, String message, String body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    @Override
    public final String toString() {
        return "ApiResponse(code=" + this.code + ", message=" + this.message + ", body=" + this.body + ")";
    }
}
