package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import com.dradatro.android.amazon.download.AmazonDownload;
import com.dradatro.android.amazon.files.DownloadFile;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.testsupport.TestBackend;
import com.github.jberkel.pay.me.TestPurchases;

/**
 * A pro user's level-2 day needs exercises 7 and 8, whose videos are not bundled: the training
 * plan's start opens the download screen, whose service fetches the video zips from the backend
 * stand-in's file area (where the app's web-service setting points), unpacks them into the app's
 * files and starts the workout; a failed download ends on the app's message, and a start that
 * brings nothing new to fetch stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    private NavigatorActivity main;
    private IntentFactory screen;
    private ServiceController<AmazonDownload> service;
    private Intent serviceStart;

    @After
    public void tearDown() {
        TestBackend.stop();
        TestPurchases.reset();
        MainScreenTest.resetSingletons();
    }

    /** Opens the download screen from the training plan's start, with the service it binds. */
    private void startWorkoutOfDay56() {
        TestBackend.start();
        TestPurchases.own("com.dradatro.android.butttrainer.lite.pro");
        MainScreenTest.createContentProvider();
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }
        AppPreferences.trainingPrefs.nextTrainingDayId.set(56);
        main = MainScreenTest.startSignedIn();
        clickStart();
        Intent open = MainScreenTest.startedScreen(main, IntentFactory.class);
        assertEquals(VideoDownloadFragment.class.getName(), open.getStringExtra("fragment_name"));
        assertEquals(Arrays.asList(7, 8), open.getIntegerArrayListExtra("exercise_id_list"));

        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AmazonDownload.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AmazonDownload.class),
                service.get().onBind(null));
        screen = Robolectric.buildActivity(IntentFactory.class, open).setup().get();
        serviceStart = MainScreenTest.startedService(app, AmazonDownload.class);
    }

    private void clickStart() {
        ((TrainingPlanScreen) MainScreenTest.currentScreen(main)).getView().findViewById(R.id.start_workout).performClick();
    }

    private Intent runDownload() throws Exception {
        service.withIntent(serviceStart).startCommand(0, 1);
        Intent[] started = new Intent[1];
        LoginScreens.waitFor("download end",
                () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null || screen.isFinishing());
        return started[0];
    }

    private File video(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "videos/" + name);
    }

    @Test
    public void missingVideosAreDownloadedAndUnpackedThenTheWorkoutStarts() throws Exception {
        startWorkoutOfDay56();
        Intent workout = runDownload();

        assertNotNull("no workout started; toast: " + ShadowToast.getTextOfLatestToast(), workout);
        assertEquals(WorkoutActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals(56, workout.getIntExtra("training_day_id", -1));
        assertTrue(TestBackend.server().getRequestLog().toString(), TestBackend.server().getRequestLog().toString()
                .contains("/files/videos/6681cd64dcde22067cd42f1ff694170b/07_female_320p.zip"));
        assertTrue(video("07_female_muscle.mp4").isFile());
        assertTrue(video("08_female_skin.mp4").isFile());
        assertFalse("the zip is removed once unpacked", video("07_female_320p.zip").exists());

        // the plan's next start finds the videos and opens the workout itself
        clickStart();
        assertEquals(56, MainScreenTest.startedScreen(main, WorkoutActivity.class).getIntExtra("training_day_id", -1));
    }

    @Test
    public void aStartWhoseListAddsNothingStopsTheService() {
        startWorkoutOfDay56();
        Intent nothingNew = new Intent(serviceStart).putParcelableArrayListExtra("currentDownloadList", new ArrayList<DownloadFile>());
        service.withIntent(nothingNew).startCommand(0, 1);
        LoginScreens.idle();

        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aFailedDownloadEndsOnTheAppsMessageAndStartsNoWorkout() throws Exception {
        startWorkoutOfDay56();
        TestBackend.stop();
        Intent started = runDownload();

        assertNull(started);
        assertTrue(screen.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(video("07_female_muscle.mp4").exists());
        LoginScreens.idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
