package app.ui;

/**
 * Told on the main thread when a web view (PageFinishedWebViewClient) has finished loading its page.
 */
public interface PageFinishedListener {
    void onPageFinished();
}
