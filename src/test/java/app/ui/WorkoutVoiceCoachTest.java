package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.fragments.settings.VoiceCoachSettingsTest;
import com.dradatro.android.sixpack.voicefeedback.VoiceFeedbackService;
import com.dradatro.android.sixpack.settings.SixpackVoiceFeedbackSettings;
import com.dradatro.android.testsupport.TestBackend;
import com.dradatro.android.voicefeedback.VoiceCommand;
import com.dradatro.android.voicefeedback.VoiceFeedbackManager;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;

/**
 * The voice coach with a pack downloaded from the backend stand-in, or its built-in voice: the service the main screen
 * starts receives the workout player's events and queues the pack's clips; the main screen offers
 * the pack of the phone's language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ui")
public class WorkoutVoiceCoachTest {

    @After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }

    /** The names of the clips waiting in the voice coach's queue, the one playing first. */
    static List<String> queuedClips(VoiceFeedbackService coach) throws ReflectiveOperationException {
        Field manager = VoiceFeedbackService.class.getDeclaredField("voiceFeedbackManager");
        manager.setAccessible(true);
        Field queue = VoiceFeedbackManager.class.getDeclaredField("voiceCommandBuffer");
        queue.setAccessible(true);
        List<String> clips = new ArrayList<>();
        for (Object command : (Iterable<?>) queue.get(manager.get(coach))) {
            clips.add(new File(((VoiceCommand) command).getPath(), ((VoiceCommand) command).getCommand()).getPath());
        }
        return clips;
    }

    /** The clips the coach queues in the countdown of today's workout, the one playing first. */
    static final String[] COUNTDOWN = { "next_exercise", "exercise_1", "repetitions1", "12", "repetitions2", "2", "sets",
            "get_ready", "go", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "recover_now" };

    /** The voice coach service that the main screen starts. */
    static ServiceController<VoiceFeedbackService> startCoach(NavigatorActivity main) {
        return Robolectric.buildService(VoiceFeedbackService.class,
                MainScreenTest.startedService(main, VoiceFeedbackService.class)).create();
    }

    /** Opens today's workout and plays its countdown; a clip of the voice plays for an hour, so the coach's later clips wait in its queue. */
    static WorkoutActivity playCountdown(NavigatorActivity main, Set<DataSource> voice) {
        WorkoutActivity workout = WorkoutTest.openTodaysWorkout(main);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(voice.contains(source) ? 3600000 : 2000, 0));
        WorkoutTest.idle(45000);
        return workout;
    }

    @Test
    public void aVoicePickedInTheSettingsIsTheOneTheCoachQueuesInTheNextWorkout() throws Exception {
        TestBackend.start();
        NavigatorActivity main = MainScreenTest.startSignedIn();
        ServiceController<VoiceFeedbackService> coach = startCoach(main);
        VoiceCoachSettingsTest.chooseVoice("fr1");
        File pack = new File(main.getFilesDir(), "audio/fr1");
        Set<DataSource> clips = new HashSet<>();
        for (File clip : pack.listFiles()) {
            clips.add(DataSource.toDataSource(clip.getPath()));
        }
        WorkoutActivity workout = playCountdown(main, clips);

        List<String> expected = new ArrayList<>();
        for (String clip : COUNTDOWN) {
            expected.add(new File(pack, clip + ".mp3").getPath());
        }
        assertEquals(expected, queuedClips(coach.get()));

        workout.findViewById(R.id.fragment_workout_pause).performClick();
        assertEquals(Collections.singletonList(new File(pack, "workout_paused.mp3").getPath()), queuedClips(coach.get()));
        coach.destroy();
    }

    @Test
    public void theDefaultEnglishCoachQueuesTheClipsOfItsBuiltInVoice() throws Exception {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        ServiceController<VoiceFeedbackService> coach = startCoach(main);
        // a clip of the app's assets is known by where it starts in the app's package
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        Set<DataSource> clips = new HashSet<>();
        List<String> expected = new ArrayList<>();
        for (String clip : COUNTDOWN) {
            AssetFileDescriptor fd = main.getAssets().openFd("audio/en/" + clip + ".mp3");
            clips.add(DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength()));
            expected.add("audio/en/" + clip + ".mp3");
        }
        playCountdown(main, clips);

        assertEquals(expected, queuedClips(coach.get()));
        coach.destroy();
    }

    @Test
    @Config(qualifiers = "fr")
    public void onAFrenchPhoneTheMainScreenOffersTheFrenchVoiceAndInstallsIt() throws Exception {
        TestBackend.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NavigatorActivity main = MainScreenTest.startSignedIn();
        String prompt = LoginScreens.latestDialogText();
        assertTrue(prompt, prompt.contains(main.getString(R.string.initial_voice_download, "French")));
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.ok));
        shadowOf(Looper.getMainLooper()).idle();

        // unpacked where the coach reads it, and chosen
        assertTrue(new File(main.getFilesDir(), "audio/fr1/go.mp3").isFile());
        VoiceFeedbackLanguageInfo voice = SixpackVoiceFeedbackSettings.getInstance().selectedLanguageInfo.get();
        assertEquals("fr1", voice.getSystemName());
        assertTrue(voice.isLanguageAvailableAndActual());
    }

    static void clickButton(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickButton(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
