/*
 * Holds one app-wide WebView in a static field, which each WebViewLoader run replaces.
 */
package app.ui;

import android.webkit.WebView;

public final class SharedWebViewHolder {
    public static WebView sharedWebView;
}
