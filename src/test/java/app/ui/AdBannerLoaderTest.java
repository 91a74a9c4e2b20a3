package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * The banner of the training plan home for a lite user: the ad space is shown and the app's ad
 * request for the configured unit goes out; the ad SDK stand-in delivers no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBannerLoaderTest {

    @After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }

    @Test
    public void liteHomeRequestsTheBannerAndGetsNoAd() {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        TrainingPlanScreen home = (TrainingPlanScreen) MainScreenTest.currentScreen(main);
        ViewGroup adSpace = home.getView().findViewById(R.id.ad_space);
        assertEquals(View.VISIBLE, adSpace.getVisibility());

        PublisherAdView banner = null;
        long end = SystemClock.uptimeMillis() + 10000;
        while (banner == null && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < adSpace.getChildCount(); i++) {
                if (adSpace.getChildAt(i) instanceof PublisherAdView) {
                    banner = (PublisherAdView) adSpace.getChildAt(i);
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no ad request was made", banner != null);
        assertEquals(((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getAdIdTrainingDayBanner(),
                banner.getAdUnitId());
        assertEquals("the house placeholder stays hidden while the request runs", View.GONE,
                adSpace.findViewById(R.id.ad_dradatro_pro).getVisibility());
    }
}
