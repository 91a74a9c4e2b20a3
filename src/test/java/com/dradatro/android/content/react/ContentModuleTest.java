package com.dradatro.android.content.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.common.ui.activities.ChangeAvatarActivity;
import com.dradatro.android.common.ui.activities.FacebookFriendsActivity;
import com.dradatro.android.content.react.modules.AdModule;
import com.dradatro.android.content.react.modules.ContentModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.FullVersionScreen;
import app.ui.ProfileHandler;

/**
 * The content screen as its script uses it: the script opens another screen, which starts a new
 * content activity showing that screen; and it asks for native ads, which can't load here, so the
 * script hears of the loading error; its requests to the app open the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentModuleTest {

    @After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    private static ContentFragment shownFragment(Intent intent) {
        ReactActivity activity = Robolectric.buildActivity(ReactActivity.class, intent).setup().get();
        ContentFragment fragment = (ContentFragment) activity.getSupportFragmentManager().findFragmentByTag("contentFragment");
        assertNotNull(fragment.getView().getParent());
        return fragment;
    }

    @Test
    public void scriptOpensAScreenAndHearsOfAFailedAd() {
        ContentFragment fragment = shownFragment(null);
        ReactApplicationContext context = new ReactApplicationContext(fragment.getActivity());
        WritableMap args = Arguments.createMap();
        args.putString("articleId", "abs-7");

        new ContentModule(context, fragment).openScreen("Article", args);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContentFragment opened = shownFragment(started);
        assertEquals("Article", opened.getArguments().getString("screenName"));
        assertEquals("abs-7", opened.getArguments().getBundle("navigationArgs").getString("articleId"));

        ReadableArray adUnits = new ReadableArray();
        adUnits.add("/feed/native");
        new AdModule(context).requestNativeCustomTemplateAds("template-1", adUnits);

        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        assertEquals("onNativeAdLoadingError", emitter.eventNames.get(0));
        assertEquals("/feed/native", ((WritableMap) emitter.eventData.get(0)).get("adUnitId"));
    }

    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void scriptsRequestsOpenTheAppsScreens() {
        ContentModule module = new ContentModule(new ReactApplicationContext(shownFragment(null).getActivity()), null);

        module.showFriendManagement();
        assertEquals(FacebookFriendsActivity.class.getName(), nextStarted());

        module.showPremiumBenefits("abs-7", "Go premium", "All articles");
        Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullVersionScreen.class.getName(), upgrade.getStringExtra("fragment_name"));
        assertEquals("abs-7", upgrade.getStringExtra("tracker_label"));

        module.showNativeProfile();
        assertEquals(ProfileHandler.class.getName(), nextStarted());

        module.showChangeAvatar();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(ProfileHandler.class, profile).setup();
        assertEquals(ChangeAvatarActivity.class.getName(), nextStarted());

        module.onUserAuthError();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        com.dradatro.android.login.LoginScreens.idle();
        assertEquals(StartActivity.class.getName(), nextStarted());
    }
}
