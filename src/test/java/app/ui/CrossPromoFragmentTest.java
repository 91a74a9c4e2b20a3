package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;

/**
 * The other apps screen from the drawer: the sibling apps that are not installed, and a tap
 * opens the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossPromoFragmentTest {

    @org.junit.After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }


    @Test
    public void listsTheSiblingAppsNotInstalledAndOpensTheStoreLink() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.dradatro.android.me.lite";
        NavigatorActivity main = MainScreenTest.startSignedIn();
        shadowOf(main.getPackageManager()).installPackage(installed);

        MainScreenTest.pickDrawerEntry(main, CrossPromoFragment.class);
        CrossPromoFragment screen = (CrossPromoFragment) MainScreenTest.currentScreen(main);
        GridView grid = screen.getView().findViewById(R.id.fragment_cross_promo_gridview);
        assertEquals(PromoAppRegistry.maxCount, grid.getAdapter().getCount());
        for (PromoAppRegistry.PromoApp app : screen.promos) {
            assertFalse("installed app listed", "me".equals(app.name));
        }

        PromoAppRegistry.PromoApp first = screen.promos.get(0);
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        String url = store.getData().toString();
        assertTrue(url, url.startsWith("market://details?id=com.dradatro.android." + first.name + "."
                + (first.isPro ? "pro" : "lite")));
    }
}
