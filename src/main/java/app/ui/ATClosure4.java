/*
 * Routes each navigation by the result of UrlParser.parse. Type 0 loads normally. Type 2 ends the
 * activity with auth result 3. Type 1 starts a redirect lookup on the parsed value, and
 * RedirectResultCallback reports its outcome.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ATClosure4 extends WebViewClient {
    final WebAuthActivity activity;

    ATClosure4(WebAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Once the activity is finishing, every navigation is swallowed, so no page loads behind
        // it.
        if (activity.isFinishing()) {
            return true;
        }
        UrlParser.UrlResult result = UrlParser.parse(url);
        if (result.type == 0) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (result.type == 2) {
            activity.setAuthResult(3);
            activity.showProgress(false);
            activity.finish();
            return true;
        } else if (result.type == 1) {
            url = result.value;
            activity.showProgress(true);
            // Set before the lookup starts, so ATClosure3 keeps the indicator shown even when the
            // page reaches 100.
            activity.redirectPending.set(true);
            WebAuthActivity.access$5100(activity, url, new RedirectResultCallback(this));
            return true;
        }
        // Any other type is swallowed as well.
        return true;
    }
}
