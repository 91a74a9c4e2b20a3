package app.ui;

import java.util.Hashtable;

public interface ResponseCallback {
    void onError(int i, Exception exception, String str, Hashtable<String, String> hashtable);

    void onSuccess(int i, String str, Hashtable<String, String> hashtable);
}
