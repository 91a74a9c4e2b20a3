package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageWhiteBoardActivityTest {

    @org.junit.After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    @Test
    public void showsThePageOfTheUrlExtraAndReturnsOk() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MessageWhiteBoardActivity.class)
                .putExtra("url", "http://localhost/message.html");
        org.junit.Assert.assertNotNull("not in the manifest", intent.resolveActivityInfo(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager(), 0));
        MessageWhiteBoardActivity activity =
                Robolectric.buildActivity(MessageWhiteBoardActivity.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals("http://localhost/message.html", shadowOf(webView).getLastLoadedUrl());

        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
