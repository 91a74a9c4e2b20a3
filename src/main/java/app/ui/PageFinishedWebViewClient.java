/*
 * Forwards a WebView's page-finished callback to a listener, always posting the call to the main
 * thread through a Handler on the main looper.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageFinishedWebViewClient extends WebViewClient {
    private Handler mainHandler;
    PageFinishedListener listener;

    public PageFinishedWebViewClient(PageFinishedListener listener) {
        // A null listener is rejected at construction, so the posted runnable can call it without
        // a check.
        if (listener != null) {
            this.listener = listener;
            mainHandler = new Handler(Looper.getMainLooper());
        } else {
            throw new IllegalArgumentException("Listener must not be null!");
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                listener.onPageFinished();
            }
        });
    }
}
