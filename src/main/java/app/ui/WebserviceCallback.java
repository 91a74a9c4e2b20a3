package app.ui;

public interface WebserviceCallback {
    void onError(int i, Exception exception, String str);

    void onSuccess(int i, Object obj);
}
