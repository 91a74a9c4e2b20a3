/*
 * Base holder for a response's raw body bytes, its parsed form, its name and its encoding.
 * Subclasses set these fields.
 */
package app.ui;

public abstract class ResponseData {
    protected byte[] body;
    protected HttpMethod parsed;
    protected String name;
    /**
     * Starts as an empty string and keeps that value when the constructor gets a null encoding, so
     * getEncoding never returns null.
     */
    protected String encoding = "";

    public ResponseData(final String encoding) {
        if (encoding != null) {
            this.encoding = encoding;
        }
    }

    public final byte[] getBody() {
        return body;
    }

    public final HttpMethod getParsed() {
        return parsed;
    }

    public final String getName() {
        return name;
    }

    public final String getEncoding() {
        return encoding;
    }
}
