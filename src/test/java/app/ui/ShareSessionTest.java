package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.contentProvider.behaviour.BehaviourContentProviderManager;
import com.dradatro.android.common.sharing.SharingService;
import com.dradatro.android.testsupport.TestBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ShareSessionTest {

    @After
    public void tearDown() throws Exception {
        com.dradatro.android.login.LoginScreens.resetApp();
        TestBackend.stop();
        TwitterClientProvider.getTwitterClient(RuntimeEnvironment.getApplication()).session = null;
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

    @Test
    public void onTheSecondShareWithNoNetworkSwitchedOnABubblePointsAtTheSwitches() {
        // the share screen counts its openings and posts its hint rule (ShareSuccessPrompt) on the behaviour queue
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        com.dradatro.android.sixpack.activities.MainScreenTest.createContentProvider();
        for (int opening = 1; opening <= 2; opening++) {
            ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, sessionShareIntent()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            boolean bubble = decor.getChildAt(decor.getChildCount() - 1) instanceof OnboardingBubble;
            assertEquals("bubble on opening " + opening, opening == 2, bubble);
        }
        // the shown bubble is stored as a behaviour of its own
        assertEquals(1L, BehaviourContentProviderManager.getInstance(RuntimeEnvironment.getApplication()).getBehaviour(17213424642L).count);
    }

    @Test
    public void facebookRefusingTheSignInTurnsTheSwitchOffOnce() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, sessionShareIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SwitchCompat facebook = activity.findViewById(R.id.fragment_sharing_switch_facebook);
        facebook.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(facebook.isChecked());
    }

    @Test
    public void pickingAnAppSendsTheShareTextTheServerGave() {
        String baseUrl = TestBackend.start();
        TestBackend.signIn("share@example.com", "Sam", "Sharer");
        installShareApp("com.whatsapp", "WhatsApp");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, sessionShareIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShareAppsLayout apps = activity.findViewById(R.id.fragment_sharing_apps_container);
        apps.getChildAt(0).performClick();
        // the pick waits for the share text, which the sharing service fetches from the server
        Intent service = shadowOf(activity).getNextStartedService();
        Robolectric.buildIntentService(SharingService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("text/plain", sent.getType());
        assertEquals("I'm training. \r\n\r\n" + baseUrl + "/shared/v2/sportSession", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("/socialMedia/v2/sportSession", TestBackend.store().socialPosts().get(0).get("path").getAsString());
        assertEquals("activity", TestBackend.store().socialPosts().get(0).getAsJsonObject("request").get("type").getAsString());
    }

    @Test
    public void twitterShareIsPostedByTheSharingServiceWhichReportsTheFailedPost() {
        TestBackend.start();
        TestBackend.signIn("share@example.com", "Sam", "Sharer");
        // a linked Twitter account; the Twitter stand-in posts nothing
        Context app = RuntimeEnvironment.getApplication();
        TwitterClientProvider.getTwitterClient(app).session = new TwitterClient.Session(app.getSharedPreferences("twitter", 0));
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, sessionShareIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.fragment_sharing_switch_twitter).performClick();
        activity.findViewById(R.id.fragment_session_detail_sharing_floating_action_button).performClick();
        Intent service = shadowOf(activity).getNextStartedService();
        while (service.getIntExtra("intent_extra_task", -1) != 2) {
            service = shadowOf(activity).getNextStartedService();
        }
        Robolectric.buildIntentService(SharingService.class, service).create().handleIntent();

        assertEquals(true, TestBackend.store().socialPosts().get(0).getAsJsonObject("request").get("twitter").getAsBoolean());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2049);
        assertEquals("Sharing failed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sharing on Twitter failed.", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Retry", shown.actions[0].title.toString());
        Intent retry = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals(2, retry.getIntExtra("intent_extra_task", -1));
        assertNotNull(retry.getSerializableExtra("intent_extra_combined_social_media_response"));
    }
}
