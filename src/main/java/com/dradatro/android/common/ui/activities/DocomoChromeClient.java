/*
 * Drives the auth activity's progress indicator from the web view's load progress.
 */
package com.dradatro.android.common.ui.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DocomoChromeClient extends WebChromeClient
{

    final DocomoAuthActivity activity;

    DocomoChromeClient(DocomoAuthActivity docomoauthactivity)
    {
        super();
        activity = docomoauthactivity;
    }

    public final void onProgressChanged(WebView webview, int i)
    {
        super.onProgressChanged(webview, i);
        // Progress is hidden only at 100 while no token exchange runs, so any other value, or a
        // running exchange, keeps it visible.
        if (i == 100 && !activity.isGettingAccessToken.get())
        {
            activity.setProgressVisible(false);
            return;
        } else
        {
            activity.setProgressVisible(true);
            return;
        }
    }
}
