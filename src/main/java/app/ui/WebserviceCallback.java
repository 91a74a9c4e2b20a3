package app.ui;

/**
 * Like ResponseCallback without headers; success carries an untyped content object.
 */
public interface WebserviceCallback {
    void onError(int responseCode, Exception responseException, String responseData);

    void onSuccess(int responseCode, Object responseContent);
}
