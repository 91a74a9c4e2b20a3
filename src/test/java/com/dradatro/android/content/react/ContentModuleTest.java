package com.dradatro.android.content.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/**
 * The content screen as its script uses it: the script opens another screen, which starts a new
 * content activity showing that screen; and it asks for native ads, which can't load here, so the
 * script hears of the loading error.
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
}
