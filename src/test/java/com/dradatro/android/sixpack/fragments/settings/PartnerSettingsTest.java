package com.dradatro.android.sixpack.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.docomo.DocomoApi;
import com.dradatro.android.common.ui.activities.DocomoAuthActivity;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.settings.PartnerPreferenceFragment;
import com.dradatro.android.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.ui.UserSettings2;

/**
 * Partner accounts from settings: the diary partner is connected through its app (whose answer the
 * test gives) and the backend stand-in's connect call, then disconnected; the docomo sign-in
 * sign-in screen, started by the partner screen, ends with an error when the token exchange is
 * refused, and the partner screen shows its message.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerSettingsTest {

    @Rule
    public final ExternalResource backend = TestBackend.running();

    @Before
    public void setUp() {
        TestBackend.signIn("ines@example.com", "Ines", "Roth");
    }

    private static SettingsScreen openPartners() {
        SettingsScreen settings = SettingsScreen.open();
        settings.tap("partners");
        assertTrue(settings.current() instanceof PartnerPreferenceFragment);
        return settings;
    }

    private static Button button(SettingsScreen settings, int id) {
        return (Button) settings.current().getView().findViewById(id);
    }

    /** The partner's app, which answers the app's authorize intent. */
    private static void partnerAppInstalled(Activity activity) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.jalrino.android";
        info.activityInfo.name = "com.jalrino.android.AuthorizeActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.jalrino.android.AUTHORIZE").setPackage("com.jalrino.android"), info);
    }

    @Test
    public void diaryPartnerConnectsAndDisconnects() throws Exception {
        SettingsScreen settings = openPartners();
        partnerAppInstalled(settings.activity);
        Button connect = button(settings, R.id.settings_partners_btn_my_fitness_pal_connect);
        assertEquals(settings.activity.getString(R.string.connect), connect.getText().toString());

        connect.performClick();
        ShadowActivity.IntentForResult authorize = shadowOf(settings.activity).getNextStartedActivityForResult();
        assertEquals("com.jalrino.android.AUTHORIZE", authorize.intent.getAction());
        shadowOf(settings.activity).receiveResult(authorize.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("jalrino-auth://authorize#access_token=diary-token")));
        LoginScreens.waitFor("connected", () -> UserSettings2.getInstance().mfpConnectedSubject.get());
        LoginScreens.waitFor("button", () -> connect.getText().toString().equals(
                settings.activity.getString(com.dradatro.android.voicefeedback.R.string.disconnect)));
        assertEquals("diary-token", TestBackend.store().user("ines@example.com").get("mfpAccessToken").getAsString());

        // a restart keeps the connection
        assertTrue(SettingsScreen.userAfterRestart().mfpConnectedSubject.get());

        connect.performClick();
        LoginScreens.waitFor("disconnected", () -> !UserSettings2.getInstance().mfpConnectedSubject.get());
        assertFalse(TestBackend.store().user("ines@example.com").has("mfpAccessToken"));
    }

    @Test
    public void withoutThePartnersAppConnectOpensItsStorePage() {
        SettingsScreen settings = openPartners();
        button(settings, R.id.settings_partners_btn_my_fitness_pal_connect).performClick();
        Intent store = settings.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.jalrino.android&referrer="));
        assertFalse(UserSettings2.getInstance().mfpConnectedSubject.get());
    }

    @Test
    public void docomoSignInThatTheProviderRefusesEndsWithTheAppsMessage() throws Exception {
        SettingsScreen settings = openPartners();
        button(settings, R.id.settings_partners_btn_docomo_connect).performClick();
        ShadowActivity.IntentForResult auth = shadowOf(settings.activity).getNextStartedActivityForResult();
        assertEquals(DocomoAuthActivity.class.getName(), auth.intent.getComponent().getClassName());

        // the sign-in page sends the browser back with a code; the token exchange is refused
        DocomoAuthActivity docomo = Robolectric.buildActivity(DocomoAuthActivity.class, auth.intent).setup().get();
        WebView page = docomo.findViewById(com.dradatro.android.common.R.id.activity_docomo_auth_webview);
        assertEquals(DocomoApi.getOAuthService().getAuthorizationUrl(DocomoApi.requestToken), shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, DocomoApi.REDIRECT_URI + "?code=c0de&state=" + DocomoApi.requestToken);
        LoginScreens.waitFor("sign-in screen closed", docomo::isFinishing);
        assertEquals(DocomoAuthActivity.RESULT_ERROR, shadowOf(docomo).getResultCode());

        shadowOf(settings.activity).receiveResult(auth.intent, shadowOf(docomo).getResultCode(), shadowOf(docomo).getResultIntent());
        SettingsScreen.idle();
        assertTrue(LoginScreens.latestDialogText().contains(settings.activity.getString(
                com.dradatro.android.voicefeedback.R.string.docomo_connect_error_docomo_unreachable_message)));
        assertFalse(UserSettings2.getInstance().docomoConnectedSubject.get());
    }
}
