package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.rules.Behaviour;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.contentprovider.Sessions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The no-ads rule that the session summary hands to the behaviour queue for a lite user: it is
 * due once the user has stored three workouts and the behaviour it depends on has been counted
 * four times, not before. Then it asks the ad code for the interstitial of its unit, which the
 * ad stand-in does not fill, and reports that nothing was shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NoAdsSessionRuleTest {

    @After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }

    @Test
    public void isDueForALiteUserAfterThreeWorkoutsAndFourCountsAndThenLoadsItsInterstitial() {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        String unit = ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getAdIdAfterWorkoutInterstitial();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        NoAdsSessionRule rule = new NoAdsSessionRule(main, new LocationTagsLoader(main, new LocationTagsLoader.TrackingConfig(unit)));
        shadowOf(Looper.getMainLooper()).idle();
        Behaviour visits = new Behaviour(67108866L);
        visits.count = 4;
        LongSparseArray<Behaviour> behaviours = new LongSparseArray<>();
        behaviours.put(visits.id, visits);

        ContentProviderManager sessions = ContentProviderManager.getInstance(main);
        for (int day = 1; day <= 2; day++) {
            sessions.insertWorkoutStatus(Sessions.finished(42L, day, 1500000000000L + day * 86400000L, false));
        }
        assertFalse(rule.canShow(behaviours));

        sessions.insertWorkoutStatus(Sessions.finished(42L, 3, 1500000000000L + 3 * 86400000L, false));
        assertTrue(rule.canShow(behaviours));
        boolean[] shown = {true};
        rule.execute(result -> shown[0] = result);
        assertFalse(shown[0]);
        assertEquals("onError: interstitial " + unit + ": 3: No fill", ShadowLog.getLogsForTag("SessionRule").get(0).msg);

        visits.count = 3;
        assertFalse(rule.canShow(behaviours));
    }
}
