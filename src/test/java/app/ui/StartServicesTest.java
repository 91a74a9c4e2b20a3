package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.common.ProjectConfiguration;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.inapp.PushwooshInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start sets up the crash handler, the CRM with its push provider (given the user tracking
 * id), and the app's tracker.
 */
@RunWith(RobolectricTestRunner.class)
public class StartServicesTest {

    @org.junit.After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    @Test
    public void startSetsUpCrashHandlerCrmPushAndTracking() {
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(CrmManager.INSTANCE.toString(), CrmManager.INSTANCE.providers.size() == 1
                && CrmManager.INSTANCE.providers.get(0) instanceof PushwooshCrmProvider);
        assertTrue(CrmManager.INSTANCE.providers.get(0).toString().contains("isInitialized=true"));
        assertTrue(Pushwoosh.getInstance().isRegistrationRequested());
        // the start hands the push provider the user tracking id; signed out, that is the device's
        assertEquals(Pushwoosh.getInstance().getHwid(), PushwooshInApp.getInstance().getUserId());
        assertTrue(AnalyticsTrackerHolder.instance.implementation
                == ProjectConfiguration.getInstance().getTrackingReporter());
        assertTrue(AnalyticsTrackerHolder.instance.implementation instanceof SixpackTracker);
    }
}
