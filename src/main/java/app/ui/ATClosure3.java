/*
 * Keeps the activity's progress indicator in step with page loading, hiding it only when a load
 * reaches 100 and no redirect lookup is pending.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ATClosure3 extends WebChromeClient {
    final WebAuthActivity activity;

    ATClosure3(WebAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A load that finishes while a redirect is pending leaves the indicator up;
        // RedirectResultCallback hides it when the lookup ends.
        if (newProgress == 100 && !activity.redirectPending.get()) {
            activity.showProgress(false);
        } else {
            activity.showProgress(true);
        }
    }
}
