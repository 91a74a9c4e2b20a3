package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.dradatro.android.common.data.expertSettings.Setting;
import com.dradatro.android.common.data.expertSettings.StringSetting;
import com.dradatro.android.common.util.settings.ValueSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

import app.ui.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class ExpertModeProviderActivityTest {

    @org.junit.After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    private static final Signature KEY = new Signature("0a1b2c3d");

    private static void install(String packageName, Signature signature) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = signature == null ? null : new Signature[]{signature};
        pm.installPackage(info);
    }

    private static Activity call(String caller, Intent intent) {
        ActivityController<ExpertModeProviderActivity> controller =
                Robolectric.buildActivity(ExpertModeProviderActivity.class, intent);
        shadowOf(controller.get()).setCallingPackage(caller);
        return controller.create().get();
    }

    private static void signApp() {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(own).signatures = new Signature[]{KEY};
    }

    @Test
    public void unsignedCallerIsRefused() {
        signApp();
        install("com.example.unsigned", null);
        Activity activity = call("com.example.unsigned", new Intent("com.dradatro.android.RETRIEVE_SETTINGS"));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void sameKeyCallerReadsAndWritesTheUrlOverride() {
        signApp();
        install("com.dradatro.android.expertMode", KEY);

        Activity read = call("com.dradatro.android.expertMode", new Intent("com.dradatro.android.RETRIEVE_SETTINGS"));
        assertEquals(Activity.RESULT_OK, shadowOf(read).getResultCode());
        ArrayList<Setting<?>> settings = shadowOf(read).getResultIntent().getParcelableArrayListExtra("settings");
        boolean offered = false;
        for (Setting<?> s : settings) {
            offered |= "webserviceUrl".equals(s.getKey());
        }
        assertTrue("the web services address is offered", offered);

        ArrayList<Setting<?>> changed = new ArrayList<>();
        changed.add(new StringSetting("webserviceUrl", new ValueSource<String>() {
            public String get() {
                return "http://localhost:8099/api";
            }

            public void set(String value) {
            }

            public String getDisplayName() {
                return "webserviceUrl";
            }
        }));
        Intent write = new Intent("com.dradatro.android.WRITE_SETTINGS");
        write.putParcelableArrayListExtra("settings", changed);
        Activity written = call("com.dradatro.android.expertMode", write);

        assertEquals(Activity.RESULT_OK, shadowOf(written).getResultCode());
        assertEquals("http://localhost:8099/api", ServerUrls.getWebServicesUrl());
    }
}
