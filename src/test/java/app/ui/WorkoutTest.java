package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.notification.NotificationReceiver;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.testsupport.TestBackend;
import com.google.gson.JsonObject;

/**
 * The workout player from the training plan screen: the day's sets played on the exercise videos
 * (2 s clips, as the seed data's exercises last), counted and paused through the player's own
 * controls and timers on Robolectric's clock, the extra mile, and the finished session.
 * app.ui is instrumented so that the player's clock (System.currentTimeMillis) is Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ui")
public class WorkoutTest {

    @After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A signed-in user opens the workout of the day the training plan screen shows. */
    static WorkoutActivity startTodaysWorkout() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return openTodaysWorkout(MainScreenTest.startSignedIn());
    }

    static WorkoutActivity openTodaysWorkout(NavigatorActivity main) {
        TrainingPlanScreen plan = (TrainingPlanScreen) MainScreenTest.currentScreen(main);
        plan.getView().findViewById(R.id.start_workout).performClick();
        return play(MainScreenTest.startedScreen(main, WorkoutActivity.class));
    }

    /** The workout player a start opens, with its video's surface up. */
    static WorkoutActivity play(Intent open) {
        // an exercise video lasts 2 s, a repetition
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        WorkoutActivity workout = Robolectric.buildActivity(WorkoutActivity.class, open).setup().get();
        // the video's surface comes up
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(
                workout.findViewById(R.id.fragment_workout_videoview))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return workout;
    }

    /** The view on the workout screen that the user sees with this text, or null. */
    static View shown(WorkoutActivity workout, int text) {
        View view = LoginScreens.withText(workout.getWindow().getDecorView(), workout.getString(text));
        return view != null && view.isShown() ? view : null;
    }

    /**
     * Plays the rest of the workout; the user taps the yes or no the extra-mile offer shows as soon
     * as it is offered. No offer is on the screen during the sets.
     */
    static Intent finish(WorkoutActivity workout, boolean extraMile) {
        workout.presenter.listeners.add(new WorkoutFlow.FlowListener() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onStepChanged(WorkoutFlow flow) {
                if (flow.currentStep instanceof RepetitionsState) {
                    assertNull(shown(workout, R.string.go_the_extra_mile));
                    assertNull(shown(workout, R.string.yes));
                } else if (flow.currentStep instanceof ExtraMileStep && !flow.event.extraMile) {
                    assertNotNull(shown(workout, R.string.go_the_extra_mile));
                    View answer = shown(workout, extraMile ? R.string.yes : R.string.no);
                    new Handler(Looper.getMainLooper()).post(answer::performClick);
                }
            }
        });
        idle(15 * 60000L);
        return MainScreenTest.startedScreen(workout, IntentFactory.class);
    }

    @Test
    public void userDoesAllSetsOfTheDayPausingTwiceFromTheScreenAndTheSessionIsStored() {
        WorkoutActivity workout = startTodaysWorkout();
        View pause = workout.findViewById(R.id.fragment_workout_pause);
        View play = workout.findViewById(R.id.fragment_workout_play);
        idle(20000);
        assertTrue(pause.isShown());
        assertFalse(play.isShown());
        for (int pauses = 1; pauses <= 2; pauses++) {
            WorkoutStep set = workout.presenter.currentStep;
            assertTrue(set instanceof RepetitionsState);
            pause.performClick();
            assertTrue(workout.presenter.currentStep instanceof PauseStep);
            assertNotNull(shown(workout, R.string.pause));
            assertTrue(play.isShown());
            assertFalse(pause.isShown());
            idle(60000 / pauses);
            play.performClick();
            assertSame(set, workout.presenter.currentStep);
            assertTrue(pause.isShown());
            assertFalse(play.isShown());
        }
        Intent summary = finish(workout, false);

        assertTrue(workout.isFinishing());
        assertEquals(SessionSummaryFragment.class.getName(), summary.getStringExtra("fragment_name"));
        assertEquals(8, summary.getIntExtra("exercises", 0));
        assertEquals(96, summary.getIntExtra("repetitions", 0));
        assertFalse(summary.getBooleanExtra("extramile", true));
        RunSessionUploadRequest stored = ContentProviderManager.getInstance(workout)
                .getSessionUploadRequest(summary.getIntExtra("session_id", -1));
        assertEquals(8, stored.getExtendedData().getWorkout().getExercises().size());
        // the minute's pause is no exercise time: it counts with the recoveries (7 x 30 s)
        assertTrue(stored.getDuration() < 8 * 25000);
        assertTrue(stored.getPause() >= 60000 + 7 * 30000);
        assertEquals(2, (int) AppPreferences.trainingPrefs.nextTrainingDayId.get());
    }

    @Test
    public void userAcceptsTheExtraMileAndDoesTheExtraSet() {
        WorkoutActivity workout = startTodaysWorkout();
        Intent summary = finish(workout, true);

        assertTrue(summary.getBooleanExtra("extramile", false));
        assertEquals(9, summary.getIntExtra("exercises", 0));
        assertEquals(108, summary.getIntExtra("repetitions", 0));
        assertEquals(9, ContentProviderManager.getInstance(workout).getSessionUploadRequest(
                summary.getIntExtra("session_id", -1)).getExtendedData().getWorkout().getExercises().size());
    }

    /** The summary a finished workout opens, up on the screen. */
    static IntentFactory summaryOf(Intent summary) {
        IntentFactory screen = Robolectric.buildActivity(IntentFactory.class, summary).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void signedInUserRatesTheSessionWhichIsStoredAndUploaded() throws Exception {
        WorkoutActivity workout = startTodaysWorkout();
        TestBackend.start();
        long userId = TestBackend.signIn("anna@example.com", "Anna", "Berg");
        IntentFactory summary = summaryOf(finish(workout, false));

        summary.findViewById(R.id.session_summary_feeling_1).performClick();
        ((EditText) summary.findViewById(R.id.session_summary_note)).setText("legs burn");
        summary.findViewById(R.id.session_summary_done).performClick();

        assertTrue(summary.isFinishing());
        ContentProviderManager sessions = ContentProviderManager.getInstance(summary);
        LoginScreens.waitFor("session uploaded", () -> sessions.getOfflineSessions(userId).isEmpty());
        JsonObject uploaded = TestBackend.store().sessions(userId).get(0);
        assertEquals(1, uploaded.getAsJsonObject("additionalInfoData").get("feelingId").getAsInt());
        assertEquals("legs burn", uploaded.getAsJsonObject("additionalInfoData").get("notes").getAsString());
        assertEquals(8, uploaded.getAsJsonObject("extData").getAsJsonObject("workout").getAsJsonArray("exercises").size());
    }

    @Test
    public void theVideoLeavingTheScreenLetsItsSurfaceGoWithoutACrash() {
        WorkoutActivity workout = startTodaysWorkout();
        View video = workout.findViewById(R.id.fragment_workout_videoview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(video)).getFakeSurfaceHolder();
        ((ViewGroup) video.getParent()).removeView(video);
        // once the view is off the window, the platform destroys its surface
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertNull(video.getParent());
    }

    @Test
    public void theSummarySetsTheReminderForTheNextTrainingDay() {
        IntentFactory summary = summaryOf(finish(startTodaysWorkout(), false));
        summary.findViewById(R.id.session_summary_done).performClick();

        AlarmManager alarms = (AlarmManager) summary.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(alarms).peekNextScheduledAlarm();
        Intent notification = shadowOf(reminder.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), notification.getComponent().getClassName());
        assertEquals(summary.getString(R.string.notification_title),
                notification.getStringExtra("com.dradatro.android.common.notification.Title"));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.triggerAtTime);
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTimeInMillis(AppPreferences.trainingPrefs.nextTrainingDayTimestamp.get());
        assertEquals(nextDay.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(AppPreferences.notificationPrefs.cwTimeSecondary.get().get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void afterTheLastFreeDayTheTipOfTheDayLeadsToTheGoProScreen() {
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }
        AppPreferences.trainingPrefs.nextTrainingDayId.set(4);
        Intent summaryIntent = finish(startTodaysWorkout(), false);
        assertTrue(summaryIntent.getBooleanExtra("lastLiteDay", false));
        IntentFactory summary = summaryOf(summaryIntent);
        summary.findViewById(R.id.session_summary_done).performClick();

        Intent tipIntent = MainScreenTest.startedScreen(summary, TipOfTheDayActivity.class);
        TipOfTheDayActivity tip = Robolectric.buildActivity(TipOfTheDayActivity.class, tipIntent).setup().get();
        tip.onBackPressed();
        Intent goPro = MainScreenTest.startedScreen(tip, IntentFactory.class);
        assertEquals(FullVersionScreen.class.getName(), goPro.getStringExtra("fragment_name"));
        assertTrue(goPro.getBooleanExtra("lastLiteDay", false));
    }
}
