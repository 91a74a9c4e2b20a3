/*
 * Holds the parts of one HTTP request as public mutable fields; the constructor fills url, method,
 * headers, body and callback, leaving next and fallbackCallback null.
 */
package app.ui;

import java.util.Hashtable;

/**
 * Class describing an HTTP request.
 */
public class WebRequest {

    public String url;
    public Hashtable<String, String> headers;
    public String body;
    public ResponseCallback callback;
    public String method;
    public WebRequest next;
    public ResponseCallback fallbackCallback;

    public WebRequest(String theUrl, String method, Hashtable<String, String> theHeaders, String theBody, ResponseCallback callback) {
        url = theUrl;
        headers = theHeaders;
        body = theBody;
        this.callback = callback;
        this.method = method;
    }
}
