package app.ui;

/**
 * Sees every successful server answer before the status listener is told.
 */
public interface ResponseObserver {
    void onResponse(ApiResponse response);
}
