/*
 * Shows an HTML ad in a web view and tracks it. show reads an AdDefinition and a JSON ad from
 * params. It either reports onShow at once when AdValidator accepts the ad, or builds an AdWebView
 * with a WebViewCallback and an AdViewabilityTracker and loads the ad HTML. WebViewCallback reads
 * and writes this object's context, listener, tracker and impression fields, and load tears the
 * web view down again.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Map;

import org.json.JSONObject;

public class FacebookWebAd extends BannerAdAdapter {
    static final String TAG;
    Context context;
    AdViewabilityTracker adTracker;
    DialogCallback listener;
    private AdWebView webView;
    private Map<String, Object> params;
    /**
     * Set together with impressionTime by WebViewCallback when a click action runs, and cleared
     * once the impression is reported.
     */
    AdImpressionUtils.Action pendingImpression;
    long impressionTime;

    @Override
    public final void show(final Context context, final DialogCallback listener, final Map<String, Object> params) {
        this.context = context;
        this.listener = listener;
        this.params = params;
        final AdDefinition adDefinition = (AdDefinition) params.get("definition");
        // Resetting both here keeps a click recorded for an earlier ad from being reported for
        // this one.
        this.impressionTime = 0L;
        this.pendingImpression = null;
        // params must hold an AdDefinition under "definition" and a JSONObject under "data";
        // another type throws ClassCastException, and a missing definition fails once the web view
        // is built.
        final AdData parse = AdData.parse((JSONObject) this.params.get("data"));
        // When validation passes, listener.onShow is called and no web view or tracker is created;
        // listener is not null-checked on this path.
        if (AdValidator.validate(this.context, parse)) {
            final DialogCallback callback = this.listener;
            final com.facebook.ads.if_ error = com.facebook.ads.if_.ॱ;
            callback.onShow(this);
            return;
        }
        this.webView = new AdWebView(this.context, new WebViewCallback(this, parse), adDefinition.settings);
        final AdWebView webView = this.webView;
        final int width = adDefinition.width;
        final int height = adDefinition.height;
        webView.config.width = width;
        webView.config.height = height;
        // The tracker reports through AdEventAdapter, which forwards to this object's listener.
        this.adTracker = new AdViewabilityTracker(this.context, this.webView, this.webView.config, new AdEventAdapter(this));
        this.adTracker.ad = parse;
        final AdWebView webView2 = this.webView;
        final String h = com.facebook.ads.u2cb.ˎ();
        // The base URL is the default host when the helper returns an empty string; otherwise that
        // string is inserted as a subdomain.
        webView2.loadDataWithBaseURL(TextUtils.isEmpty(h) ? "https://www.facebook.com/" : String.format("https://www.%s.facebook.com", h), parse.html, "text/html", "utf-8", null);
        if (this.listener != null) {
            this.listener.onBind(this, this.webView);
        }
    }

    /**
     * Blanks the page, clears the cache including disk files, then destroys the view; setting it
     * to null makes a second call do nothing.
     */
    @Override
    public final void load() {
        if (this.webView != null) {
            final WebView view = this.webView;
            view.loadUrl("about:blank");
            view.clearCache(true);
            this.webView.destroy();
            this.webView = null;
        }
    }

    static {
        TAG = FacebookWebAd.class.getSimpleName();
    }
}
