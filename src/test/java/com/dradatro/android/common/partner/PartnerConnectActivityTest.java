package com.dradatro.android.common.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dradatro.android.common.R;

/**
 * The partner sign-in screen, started with the partner API object in "jaw_bone_api" as the manifest
 * allows: it opens the partner's connect page with the token and returns the object with 200 when
 * the page leaves the partner's addresses, or 500 when the address carries an error.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerConnectActivityTest {

    @After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    private static PartnerConnectActivity open(PartnerApi api) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerConnectActivity.class).putExtra("jaw_bone_api", api);
        return Robolectric.buildActivity(PartnerConnectActivity.class, intent).setup().get();
    }

    private static void navigate(PartnerConnectActivity screen, String url) {
        WebView page = screen.findViewById(R.id.activity_partner_connect_webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    private static PartnerApi api(String token) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(token);
        parcel.setDataPosition(0);
        PartnerApi api = PartnerApi.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return api;
    }

    @Test
    public void opensTheConnectPageAndReturnsWhenThePartnerSendsTheUserBack() {
        PartnerApi api = api("tok-7");
        PartnerConnectActivity screen = open(api);
        WebView page = screen.findViewById(R.id.activity_partner_connect_webview);
        String connect = shadowOf(page).getLastLoadedUrl();
        assertEquals(api.getAuthorizationUrl().toString(), connect);
        assertTrue(connect.contains("access_token=tok-7"));

        navigate(screen, "https://jawbone.com/auth/oauth2/auth?client_id=x");
        assertTrue("the partner's own pages stay in the screen", !screen.isFinishing());

        navigate(screen, "https://www.fitness-app.example/auth/jawbone/callback?code=abc");
        assertTrue(screen.isFinishing());
        assertEquals(200, shadowOf(screen).getResultCode());
        assertEquals(connect, ((PartnerApi) shadowOf(screen).getResultIntent().getParcelableExtra("jaw_bone_api")).getAuthorizationUrl().toString());
    }

    @Test
    public void anErrorFromThePartnerReturns500() {
        PartnerConnectActivity screen = open(api("tok-8"));
        navigate(screen, "https://www.fitness-app.example/auth/jawbone/callback?error=access_denied");
        assertTrue(screen.isFinishing());
        assertEquals(500, shadowOf(screen).getResultCode());
    }
}
