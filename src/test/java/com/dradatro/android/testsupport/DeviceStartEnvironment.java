package com.dradatro.android.testsupport;

import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's start of the app process, as a device does it: Robolectric's own test environment
 * with its option to install the manifest's content providers before Application.onCreate turned
 * on (Robolectric otherwise creates a provider on the first use of its authority, so a screen
 * could query the app's database before the provider had created and seeded it). Robolectric's
 * injector picks {@link Spec} up through META-INF/services, for every test and the start command.
 */
public class DeviceStartEnvironment extends AndroidTestEnvironment {

    public DeviceStartEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }

    /** Names this environment to Robolectric's sandbox. */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(DeviceStartEnvironment.class);
        }
    }
}
