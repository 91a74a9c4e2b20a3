/*
 * Loads the URL from the "REDIRECT_URL" extra in an invisible WebView and waits to see where it
 * leads. If a navigation points to a Play Store address, it opens that address outside the app and
 * closes. The screen also closes when the page finishes loading or when no URL was given.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.android.common.util.DeviceUtils;

public class WebViewRedirectActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_redirect);
		final ViewGroup root = (ViewGroup) findViewById(R.id.root);

		WebView webView = new WebView(this);
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        if (!TextUtils.isEmpty(url) &&
                                (url.startsWith("market://") ||
                                        url.startsWith("https://play.google.com") ||
                                        url.startsWith("http://play.google.com"))) {
                            if (url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com")) {
                                DeviceUtils.openUrl(WebViewRedirectActivity.this, url, "com.android.vending");
                            } else {
                                DeviceUtils.openUrl(WebViewRedirectActivity.this, url);
                            }

                            finish();
                        }

                        // Always returns false, so the WebView keeps loading every other URL in
                        // the redirect chain.
                        return false;
                    }

                });
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// A progress of 100 means the page finished loading without reaching a store link;
				// the isFinishing check avoids a second finish after a store link already closed
				// the screen.
				if (newProgress == 100 && !isFinishing()) {
					finish();
				}

			};
		});
		webView.setVisibility(View.INVISIBLE);
		// JavaScript is turned on so redirects done by page scripts can run as well.
		webView.getSettings().setJavaScriptEnabled(true);
		root.addView(webView);

		final String redirectUrl = getIntent().getStringExtra("REDIRECT_URL");
		if (redirectUrl != null) {
			webView.loadUrl(redirectUrl);
		} else {
			finish();
		}

	}
}
