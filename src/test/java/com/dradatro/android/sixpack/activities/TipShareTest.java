package com.dradatro.android.sixpack.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.sharing.SharingService;
import com.dradatro.android.common.ui.activities.SharingActivity;
import com.dradatro.android.common.view.ShareLayout;
import com.dradatro.android.sixpack.data.tip.TipMap;
import com.dradatro.android.sixpack.data.tip.TipOfTheDay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.ShareAppsLayout;

/**
 * Share from the tip pager: its share button opens the share screen, and the app picked there is
 * sent the tip's text.
 */
@RunWith(RobolectricTestRunner.class)
public class TipShareTest {

    @After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }

    @Test
    public void theSharedTipIsSentToThePickedApp() {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.ShareActivity";
        whatsApp.activityInfo.applicationInfo = new ApplicationInfo();
        whatsApp.activityInfo.applicationInfo.packageName = "com.whatsapp";
        whatsApp.nonLocalizedLabel = "WhatsApp";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsApp);

        // the tip pager as the tips list opens its tip screen, on the third tip
        Intent open = new Intent(app, TipOfTheDayViewPagerActivity.class).putExtra("pos", 2).putExtra("lockPager", false)
                .putExtra("fireVoiceFeedbackEvent", false).putExtra("isAfterSession", false);
        TipOfTheDayViewPagerActivity tips = Robolectric.buildActivity(TipOfTheDayViewPagerActivity.class, open).setup().get();
        tips.findViewById(R.id.activity_tip_of_the_day_view_pager_share).performClick();
        Robolectric.buildIntentService(SharingService.class, shadowOf(tips).getNextStartedService()).create().handleIntent();

        Intent share = shadowOf(tips).getNextStartedActivity();
        assertEquals(SharingActivity.class.getName(), share.getComponent().getClassName());
        SharingActivity sharing = Robolectric.buildActivity(SharingActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sharing.findViewById(R.id.activity_sharing_share_layout) instanceof ShareLayout);

        ShareAppsLayout apps = sharing.findViewById(R.id.fragment_sharing_apps_container);
        apps.getChildAt(0).performClick();
        Intent fetch = null;
        for (Intent next; (next = shadowOf(sharing).getNextStartedService()) != null; ) {
            fetch = next;
        }
        Robolectric.buildIntentService(SharingService.class, fetch).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        TipOfTheDay tip = TipMap.getInstance().getTip(2, app);
        Intent sent = shadowOf(sharing).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(tip.getTitle(), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Tip #3: " + tip.getTitle() + "\n\n" + tip.getContent(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
