/*
 * Shows a full-screen WebView for the URL passed in the "url" extra, with JavaScript enabled and
 * the page scaled to fit. Each start records a screen view, and finishing always returns RESULT_OK
 * with a custom exit animation.
 */
package com.dradatro.android.common.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;

public class MessageWhiteBoardActivity extends DradatroBaseFragmentActivity
{
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		WebView webView = new WebView(this);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.loadUrl(url);
		setContentView(webView);
	}

	@Override
	public void finish()
	{
		// The result is set before super.finish so the caller receives it. The transition override
		// comes after finish so that it replaces the default exit animation.
		setResult(RESULT_OK);
		super.finish();
		overridePendingTransition(0,R.anim.message_whiteboard_exit);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		TrackingReporterProvider.get().trackScreenView(this, "pull_notification");
	}

}
