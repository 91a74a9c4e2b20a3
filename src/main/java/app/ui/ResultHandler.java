/*
 * Base handler for result callbacks: subclasses handle success with a Bundle, while cancel and
 * error forward to the listener given at construction.
 */
package app.ui;

import android.os.Bundle;

import com.facebook.FacebookException;

public abstract class ResultHandler {

    private FacebookResultCallback listener;

    public ResultHandler(FacebookResultCallback listener) {
        this.listener = listener;
    }

    public abstract void onSuccess(Bundle content);

    public void cancel() {
        // With a null listener, cancel and error do nothing.
        if (listener != null) {
            this.listener.onCancel();
        }
    }

    public void error(FacebookException error) {
        if (listener != null) {
            this.listener.onError(error);
        }
    }
}
