/*
 * Drives the auth activity's progress indicator from the web view's load progress.
 */
package com.dradatro.android.common.ui.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DocomoChromeClient extends WebChromeClient
{

    final DocomoAuthActivity activity;

    DocomoChromeClient(DocomoAuthActivity authActivity)
    {
        super();
        activity = authActivity;
    }

    public final void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        // Progress is hidden only at 100 while no token exchange runs, so any other value, or a
        // running exchange, keeps it visible.
        if (newProgress == 100 && !activity.isGettingAccessToken.get())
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
