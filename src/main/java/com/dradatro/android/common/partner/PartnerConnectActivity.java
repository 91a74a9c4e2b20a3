/*
 * Runs the partner authorization inside a WebView. onCreate takes the Parcelable from the
 * launching intent's extras and loads its authorization address, then watches every navigation.
 * When a navigation target matches none of the known prefixes, the activity returns the same
 * object to the caller with result 200, or 500 if the address carries an error parameter, and
 * finishes. A progress view follows the page load progress.
 */
package com.dradatro.android.common.partner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.android.common.R;

public class PartnerConnectActivity extends AppCompatActivity {
    private WebView webView;
    private Uri connectUri;
    private View progressView;
    private PartnerApi partnerApi;

    /**
     * Changes visibility only when it differs, so repeated progress callbacks don't reapply the
     * same state.
     */
    private void setProgressVisible(boolean visible) {
        int visibility = progressView.getVisibility();
        if (visible && visibility != View.VISIBLE) {
            progressView.setVisibility(View.VISIBLE);
        } else if (!visible && visibility != View.GONE) {
            progressView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_connect);
        webView = (WebView) findViewById(R.id.activity_partner_connect_webview);
        // The authorization pages need scripts to run.
        webView.getSettings().setJavaScriptEnabled(true);
        progressView = findViewById(R.id.activity_partner_connect_auth_progress);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both fields are set only when extras exist, and the URL callback and loadUrl below
            // read them.
            partnerApi = extras.getParcelable("jaw_bone_api");
            connectUri = partnerApi.getAuthorizationUrl();
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean result = false;
                // Once the activity is finishing, every further navigation is swallowed by
                // returning true.
                if (isFinishing()) {
                    result = true;
                }
                else if (!partnerApi.isCallbackUrl(url)) {
                    Intent data = new Intent();
                    data.putExtra("jaw_bone_api", partnerApi);

                    // The custom codes 200 and 500 reach the caller as resultCode, and the
                    // parcelled object is attached in both cases.
                    if (!partnerApi.hasError(url))
                        setResult(200, data);
                    else
                        setResult(500, data);
                    finish();

                }
                return result;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);

                // Hides the progress view only at exactly 100, so any partial value such as 40
                // shows it again.
                if (progress == 100) {
                    setProgressVisible(false);
                }
                else {
                    setProgressVisible(true);
                }
            }
        });

        webView.loadUrl(connectUri.toString());
    }
}
