package app.ui;

import java.util.Hashtable;

/**
 * Reports a request outcome as a status code, response text and header table, adding an exception
 * on failure.
 */
public interface ResponseCallback {
    void onError(int responseCode, Exception exception, String response, Hashtable<String, String> responseHeaders);

    void onSuccess(int responseCode, String response, Hashtable<String, String> responseHeaders);
}
