package com.dradatro.android.content.rna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dradatro.android.testsupport.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import internal.ContentPreferences;

/**
 * The bundle update asks the assets service for the latest content bundle, downloads it, checks
 * its MD5, unpacks it into the app's files and broadcasts each state.
 */
@RunWith(RobolectricTestRunner.class)
public class RnaUpdateServiceTest {

    private final List<Intent> states = new ArrayList<>();
    private String baseUrl;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        baseUrl = TestBackend.start();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent);
            }
        }, new IntentFilter("com.dradatro.android.content.bundle.STATE_CHANGED"));
    }

    @After
    public void tearDown() throws Exception {
        TestBackend.stop();
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    private Intent runUpdate() {
        Intent intent = new Intent(app, RnaUpdateService.class);
        org.junit.Assert.assertNotNull("not in the manifest", app.getPackageManager().resolveService(intent, 0));
        RnaUpdateService service = Robolectric.buildService(RnaUpdateService.class, intent).create().get();
        service.onHandleIntent(intent);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return states.get(states.size() - 1);
    }

    @Test
    public void latestBundleIsDownloadedVerifiedAndUnpacked() {
        Intent last = runUpdate();

        assertEquals(String.valueOf(last.getStringExtra("errorMessage")),
                RnaUpdateService.BundleState.Success, last.getSerializableExtra("state"));
        assertTrue(last.getBooleanExtra("isFirstBundle", false));
        assertEquals(RnaUpdateService.BundleState.FetchingBundleInfo, states.get(0).getSerializableExtra("state"));
        ContentPreferences prefs = new ContentPreferences(app);
        assertEquals("2.1.0", prefs.prefs.getString("currentBundleVersion", null));
        assertTrue(new File(ContentPreferences.getBundleDirectory(app), "content.android.2.1.0/content.bundle").isFile());
        assertTrue(new File(prefs.getCurrentBundlePath()).isFile());
    }

    @Test
    public void wrongChecksumEndsInTheErrorState() {
        ContentPreferences prefs = new ContentPreferences(app);
        prefs.prefs.edit().putString("fixedRnaJson", "{\"version\":\"2.2.0\",\"platform\":\"android\","
                + "\"download_url\":\"" + baseUrl + "/files/bundles/content.android.2.1.0.zip?v=1\","
                + "\"md5_checksum\":\"00000000000000000000000000000000\"}").commit();

        Intent last = runUpdate();

        assertEquals(RnaUpdateService.BundleState.Error, last.getSerializableExtra("state"));
        assertTrue(last.getStringExtra("errorMessage"), last.getStringExtra("errorMessage").contains("MD5"));
        assertEquals(null, prefs.prefs.getString("currentBundleVersion", null));
    }
}
