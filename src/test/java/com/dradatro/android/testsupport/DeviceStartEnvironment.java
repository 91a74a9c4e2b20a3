package com.dradatro.android.testsupport;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.vending.billing.InAppBillingService;

import javax.inject.Named;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's start of the app process, as a device does it: Robolectric's own test environment
 * with its option to install the manifest's content providers before Application.onCreate turned
 * on (Robolectric otherwise creates a provider on the first use of its authority, so a screen
 * could query the app's database before the provider had created and seeded it). The device also
 * has the store's billing service, as a phone has it: its bind intent resolves to the store's
 * package and binds the billing stand-in (stubs/sdk), which answers unpaid. Robolectric's
 * injector picks {@link Spec} up through META-INF/services, for every test and the start command.
 */
public class DeviceStartEnvironment extends AndroidTestEnvironment {

    public DeviceStartEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }

    @Override
    public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
            AndroidManifest appManifest) {
        super.setUpApplicationState(tmpDirName, configuration, appManifest);
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName store = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        packages.addServiceIfNotPresent(store);
        packages.addIntentFilterForService(store, new IntentFilter(bind.getAction()));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, new InAppBillingService());
    }

    /** Names this environment to Robolectric's sandbox. */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(DeviceStartEnvironment.class);
        }
    }
}
