package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dradatro.android.butttrainer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewRedirectActivityTest {

    @org.junit.After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    @Test
    public void followsTheRedirectUntilTheStoreLinkAndOpensTheStore() {
        Intent intent = new Intent().putExtra("REDIRECT_URL", "http://localhost/r/offer");
        WebViewRedirectActivity activity =
                Robolectric.buildActivity(WebViewRedirectActivity.class, intent).setup().get();
        ViewGroup root = activity.findViewById(R.id.root);
        WebView webView = (WebView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("http://localhost/r/offer", shadowOf(webView).getLastLoadedUrl());

        String store = "https://play.google.com/store/apps/details?id=com.example.app";
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, store);

        assertTrue(activity.isFinishing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(store, opened.getDataString());
        assertEquals("com.android.vending", opened.getPackage());
    }
}
