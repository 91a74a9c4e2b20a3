/*
 * Receives events from the ad web view built in FacebookWebAd.show and acts on the owner's fields.
 * Open and failure events go to the owner's viewability tracker. Link clicks may notify the
 * listener and run a click action, and the time of that click is kept until a visibility change of
 * 0, when one impression is reported.
 */
package app.ui;

import android.net.Uri;
import android.util.Log;

import java.util.Map;

final class WebViewCallback implements AdWebView.AdWebViewListener {
    final AdData ad;
    final FacebookWebAd owner;

    WebViewCallback(final FacebookWebAd owner, final AdData ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void onOpen() {
        if (this.owner.adTracker != null) {
            this.owner.adTracker.handleOpen();
        }
    }

    @Override
    public final void onFailure() {
        // Unlike onOpen, adTracker is not null-checked here; show assigns it right after building
        // the web view and before loading the HTML.
        this.owner.adTracker.handleFailure();
    }

    @Override
    public final void onUrlClicked(final String s, final Map<String, String> map) {
        final Uri parse = Uri.parse(s);
        // Only "fbad" links with an action authority call onBack, and other links skip this but
        // still reach createAction below.
        if ("fbad".equals(parse.getScheme())) {
            final String authority = parse.getAuthority();
            boolean handled = false;
            if (AdUrlHelper.isActionAuthority(authority)) {
                handled = true;
            }
            if (handled && this.owner.listener != null) {
                this.owner.listener.onBack();
            }
        }
        // Runs for every clicked URL, and a null result means there is no action to run.
        final ClickTracker action = AdUrlHelper.createAction(this.owner.context, this.ad.placementId, parse, map);
        if (action != null) {
            try {
                // The impression and click time are stored before execute, so they stay set even
                // if execute throws; the exception is logged and swallowed.
                this.owner.pendingImpression = action.getImpressionAction();
                this.owner.impressionTime = System.currentTimeMillis();
                action.execute();
            }
            catch (Exception ex) {
                Log.e(FacebookWebAd.TAG, "Error executing action", (Throwable)ex);
            }
        }
    }

    @Override
    public final void onVisibilityChanged(final int n) {
        // Reports only when n is 0 and a click was recorded; for example, a click at 1000 ms
        // followed by n = 8 reports nothing, and a later 0 reports once with 1000.
        if (n == 0 && this.owner.impressionTime > 0L && this.owner.pendingImpression != null) {
            ImpressionTracker.report(AdImpressionUtils.buildImpression(this.owner.impressionTime, this.owner.pendingImpression, this.ad.trackingId));
            // Clearing both limits each click to at most one reported impression.
            this.owner.impressionTime = 0L;
            this.owner.pendingImpression = null;
        }
    }
}
