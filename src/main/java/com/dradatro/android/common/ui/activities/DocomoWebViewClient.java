/*
 * Watches navigation in the auth activity's web view and takes over when the login page redirects
 * back with an authorization result.
 */
package com.dradatro.android.common.ui.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.android.common.docomo.DocomoApi;

final class DocomoWebViewClient extends WebViewClient
{

    final DocomoAuthActivity activity;

    DocomoWebViewClient(DocomoAuthActivity authActivity)
    {
        super();
        activity = authActivity;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // A non-null result means the URL is the redirect; returning true stops the web view from
        // loading it.
        String redirectUrl = DocomoApi.parseRedirectUrl(url);
        if (redirectUrl != null)
        {
            activity.setProgressVisible(true);
            // The flag keeps DocomoChromeClient from hiding the progress indicator while the token
            // exchange runs.
            activity.isGettingAccessToken.set(true);
            activity.startAuthTask(redirectUrl, new DocomoAuthCallback(this));
            return true;
        } else
        {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
