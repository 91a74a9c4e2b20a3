/*
 * Shows the terms-of-service page from the app configuration in a WebView, with an Up button in
 * the action bar that closes the screen. Phones are locked to portrait, and the screen is tracked
 * every time it starts.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.ui.activities.base.DradatroBaseActivity;
import com.dradatro.android.common.util.DeviceUtils;
import com.dradatro.android.common.util.tracking.GoldStatusTracker;

public class TermsOfServiceActivity extends DradatroBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_terms_of_service);
		
		WebView activity_terms_of_service_webview = (WebView) findViewById(R.id.activity_terms_of_service_webview);
		activity_terms_of_service_webview.setWebViewClient(new WebViewClient() {
			// Returning false lets the WebView load followed links itself rather than handing them
			// to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
		activity_terms_of_service_webview.loadUrl(CommonAppConfig.getInstance().getTosUrl());
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		if(!DeviceUtils.isTablet(this))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up simply closes the screen; the item is still passed on to the superclass
			// afterwards.
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    GoldStatusTracker.getInstance().trackScreen(this, "terms_of_service");
	}

}
