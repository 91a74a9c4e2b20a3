package app.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.android.webservice.Webservice;

/**
 * The privacy settings screen: the backend's privacy settings page in a web view under a toolbar
 * whose close button finishes the screen. The setting keys given as a String array under
 * "privacyFilter" are the ones the page is asked to leave out.
 */
public class PhotoCropActivity extends AppCompatActivity {
    public static final String EXTRA_PRIVACY_FILTER = "privacyFilter";

    private ToolbarContentBinding binding;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_web_view);
        binding.toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_close_x);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        binding.webviewContainer.addView(webView);

        String url = Webservice.getBaseUrl() + EventCategory.formatPath(EventCategory.RBMC_PRIVACY_SETTINGS, null);
        String[] hideFields = getIntent().getStringArrayExtra(EXTRA_PRIVACY_FILTER);
        if (hideFields != null && hideFields.length > 0) {
            url += "?hide=" + TextUtils.join(",", hideFields);
        }
        webView.loadUrl(url, Webservice.buildHeaders());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            binding.webviewContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
