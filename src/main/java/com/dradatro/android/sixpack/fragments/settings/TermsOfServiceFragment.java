/*
 * Shows the terms of service page from the configured URL in an embedded WebView and turns on the
 * up button in the action bar. Phones are held in portrait while the page is shown. The toolbar
 * title is set again on each resume, and the screen is reported to the app's tracker on each
 * start.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import shared.AppConfigManager;
import app.ui.BaseFragment;
import shared.DeviceUtils;
import app.ui.ToolbarHelper;

public class TermsOfServiceFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_terms_of_service, container, false);
        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every followed link inside this WebView rather than
                // handing it to another app.
                return false;
            }
        });
        webView.loadUrl(AppConfigManager.getInstance().termsOfServiceUrl);
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!DeviceUtils.isTablet(getActivity())) {
            // Value 1 is portrait; tablets keep whatever orientation the activity already allows.
            getActivity().setRequestedOrientation(1);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ToolbarHelper.setTitle((AppCompatActivity) this.getActivity(), R.string.settings_terms_of_service);
    }

    @Override
    public void onStart() {
        // The tracker lookup after this call casts the app configuration to
        // ThreeDAppsConfiguration, so any other configuration type throws ClassCastException.
        super.onStart();
        ((ThreeDAppsConfiguration) AppConfigManager.getInstance().appConfig).getSixpackTracker().trackScreen(getActivity(), "terms_of_service");
    }
}
