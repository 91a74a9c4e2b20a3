package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.sharing.SharingService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShareSessionTest {

    @After
    public void tearDown() throws Exception {
        Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void installShareApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".ShareActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        Intent send = new Intent(Intent.ACTION_SEND, null);
        send.setType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    /** The intent the session summary sends for a finished training-plan session. */
    static Intent sessionShareIntent() {
        TrainingPlanEvent data = new TrainingPlanEvent(1, 3, 8, 420);
        data.success = true;
        data.values.put("subjectiveFeelingId", 1);
        SharingOptions options = new SharingOptions();
        options.cropToFit = true;
        options.placeholderTag = "";
        options.hasBorder = false;
        options.sportType = 54;
        options.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        intent.putExtra("sharingInfo", data);
        intent.putExtra("extra_landscape_allowed", true);
        intent.putExtra("sharingOptions", options);
        return intent;
    }

    @Test
    public void shareAppsAreListedByTheCodesWeights() {
        installShareApp("com.twitter.android", "Twitter");
        installShareApp("com.example.notes", "Notes");
        installShareApp("com.whatsapp", "WhatsApp");
        installShareApp("com.google.android.gm", "Gmail");

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, sessionShareIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShareAppsLayout apps = activity.findViewById(R.id.fragment_sharing_apps_container);
        assertNotNull("the share screen shows no app list", apps);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < apps.getChildCount(); i++) {
            labels.add(((TextView) apps.getChildAt(i).findViewById(R.id.list_item_share_app_label)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("WhatsApp", "Gmail", "Notes", "Twitter"), labels);

        // the screen asks the sharing service for the share text as it opens
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(SharingService.class.getName(), service.getComponent().getClassName());
        assertEquals(0, service.getIntExtra("intent_extra_task", -1));
    }
}
