/*
 * Builds a fresh WebView on the application context, stores it in the shared static holder, links
 * it to the JS bridge, and loads the given HTML. The page-finished listener is reached through
 * PageFinishedWebViewClient, which posts it to the main thread.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Base64;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

/**
 * Creates the shared WebView and loads the given HTML into it.
 */
public final class WebViewLoader implements Runnable {
    final String html;
    final PageFinishedListener listener;
    final JsBridge bridge;
    final SharedWebViewHolder holder;

    public WebViewLoader(
            SharedWebViewHolder holder,
            JsBridge bridge,
            PageFinishedListener listener,
            String html) {
        this.holder = holder;
        this.bridge = bridge;
        this.listener = listener;
        this.html = html;
    }

    @Override
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public final void run() {
        Application application = AppContextHolder.instance.application;
        SharedWebViewHolder.sharedWebView = new WebView(application);
        bridge.webView = SharedWebViewHolder.sharedWebView;
        SharedWebViewHolder.sharedWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge under the global name Android.
        SharedWebViewHolder.sharedWebView.addJavascriptInterface(bridge, "Android");
        // A color of 0 makes the WebView background transparent.
        SharedWebViewHolder.sharedWebView.setBackgroundColor(0);
        SharedWebViewHolder.sharedWebView.setWebViewClient(new PageFinishedWebViewClient(listener));
        // Encoding the UTF-8 bytes as base64 lets loadData take the markup without escaping its
        // characters.
        SharedWebViewHolder.sharedWebView.loadData(
                Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                "text/html; charset=utf-8", "base64");
    }
}
