package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.inapp.PushwooshInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * A sign-in, a finished workout's summary and a logout send the app's CRM and analytics events to
 * the push and analytics stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmEventsTest {

    @org.junit.After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    private static boolean waitFor(String event, int before) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            List<String> events = PushwooshInApp.getInstance().getPostedEvents();
            if (events.subList(before, events.size()).contains(event)) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        return false;
    }

    @Test
    public void signInWorkoutAndLogoutReachTheStandIns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSettings2 user = UserSettings2.getInstance();

        // sign-in: the login presenter announces the login, the stored user data follows
        int before = PushwooshInApp.getInstance().getPostedEvents().size();
        user.intSubject.onNext(0);
        user.userId.set(4711L);
        user.loginType.set(2);
        user.uidt.set("uidt-4711");
        user.intSubject.onNext(1);
        assertTrue("login event", waitFor("login", before));
        assertEquals("uidt-4711", PushwooshInApp.getInstance().getUserId());

        // finished workout: the session summary screen is reported
        int hits = GoogleAnalytics.getInstance(activity).getSentHits().size();
        before = PushwooshInApp.getInstance().getPostedEvents().size();
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker()
                .trackScreenView(activity, "session_summary");
        assertTrue("screen_open event", waitFor("screen_open", before));
        List<Map<String, String>> sent = GoogleAnalytics.getInstance(activity).getSentHits();
        assertEquals("session_summary", sent.get(sent.size() - 1).get("&cd"));
        assertTrue(sent.size() > hits);

        // logout through the app's user helper
        before = PushwooshInApp.getInstance().getPostedEvents().size();
        assertTrue(new UserHelper().logout2(RuntimeEnvironment.getApplication(), false));
        assertTrue("logout event", waitFor("logout", before));
        long end = System.currentTimeMillis() + 5000;
        while (!Pushwoosh.getInstance().getHwid().equals(PushwooshInApp.getInstance().getUserId())
                && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
        }
        assertEquals(Pushwoosh.getInstance().getHwid(), PushwooshInApp.getInstance().getUserId());
    }
}
