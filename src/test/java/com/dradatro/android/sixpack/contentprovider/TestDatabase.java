package com.dradatro.android.sixpack.contentprovider;

import android.app.Application;
import android.content.ContentProviderClient;
import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.dradatro.android.butttrainer.lite.R;

/**
 * Test support: reaches the app's database provider, which the test environment
 * (DeviceStartEnvironment) creates with the process as a device does, and runs what it posted
 * while it created the database. Also drops the
 * ContentProviderManager singleton a previous test in this JVM left behind with its context.
 * Call it on the main (test) thread, before starting screens.
 */
public final class TestDatabase {

    private TestDatabase() {
    }

    /**
     * Undoes what an app start leaves in static fields for the next test in this JVM (see
     * LoginScreens.resetApp).
     */
    public static void reset() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    public static Application open() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            Field instance = ContentProviderManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ContentProviderClient client = app.getContentResolver()
                .acquireContentProviderClient(app.getString(R.string.flavor_contentprovider_sqlite));
        if (client == null) {
            throw new AssertionError("SixpackContentProvider is not in the manifest");
        }
        client.close();
        // runs what the provider posted while it created the database
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return app;
    }
}
