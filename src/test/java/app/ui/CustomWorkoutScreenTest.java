package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.github.jberkel.pay.me.TestPurchases;

/**
 * Custom workouts from the main screen's drawer: the list of saved days with the selected one's
 * preview and start, the editor the list opens (exercises picked on its exercise page, pause, sets
 * and repetitions on its pickers, sets moved and removed by dragging in the strip), its save and
 * its refusals, and the list's edit and delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ui")
public class CustomWorkoutScreenTest {

    @After
    public void tearDown() {
        TestPurchases.reset();
        MainScreenTest.resetSingletons();
    }

    private NavigatorActivity main;

    /** The signed-in user opens the custom workouts from the drawer. */
    private CustomWorkoutScreen openList() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        if (main == null) {
            main = MainScreenTest.startSignedIn();
        }
        MainScreenTest.pickDrawerEntry(main, CustomWorkoutScreen.class);
        return loaded();
    }

    /** The list's loader reads the workouts on a thread of its own. */
    private CustomWorkoutScreen loaded() {
        CustomWorkoutScreen screen = (CustomWorkoutScreen) MainScreenTest.currentScreen(main);
        try {
            LoginScreens.waitFor("workouts loaded", () -> !screen.getLoaderManager().hasRunningLoaders());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return screen;
    }

    /** The main screen comes back to the front when the editor or player closes. */
    private CustomWorkoutScreen backToList() {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        return loaded();
    }

    private static int save(String name, int... exercises) {
        ContentProviderManager manager = ContentProviderManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        TrainingDay day = new TrainingDay();
        day.setName(name);
        for (int i = 0; i < exercises.length; i++) {
            TrainingSet set = new TrainingSet();
            set.setExercise(manager.getExerciseByNumber(exercises[i]));
            set.setExerciseOrder(i);
            set.setRepetitions(10);
            set.setSets(2);
            set.setPause(30000);
            day.addTrainingSet(set);
        }
        return manager.insertCustomWorkout(day);
    }

    private static String header(CustomWorkoutScreen screen) {
        return ((TextView) screen.getView().findViewById(R.id.custom_workout_title)).getText() + " | "
                + MainScreenTest.texts(screen.getView().findViewById(R.id.custom_workout_workout)).trim().replace('\n', ';');
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The list's create action opens the editor. */
    private WorkoutEditActivity openEditor() {
        shadowOf(main).clickMenuItem(R.id.menu_custom_workout_new);
        Intent open = MainScreenTest.startedScreen(main, WorkoutEditActivity.class);
        WorkoutEditActivity editor = Robolectric.buildActivity(WorkoutEditActivity.class, open).setup().visible().get();
        idle(1000);
        return editor;
    }

    /** Steps a picker by its own scroll action, as a swipe on the wheel does. */
    static void step(NumberField picker, int steps) {
        for (int i = 0; i < steps; i++) {
            picker.getAccessibilityNodeProvider().performAction(android.view.View.NO_ID,
                    android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
            idle(500);
            picker.computeScroll();
        }
    }

    static <T> T page(WorkoutEditActivity editor, Class<T> type) {
        for (android.support.v4.app.Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Taps the strip's add button, picks the exercise tile at the given place on the exercise page,
     * then steps the pause, sets and repetitions pickers, each page closed with its OK.
     */
    static void addSet(WorkoutEditActivity editor, int tile, int pauseSteps, int setsSteps, int repsSteps) {
        editor.adapter.addButtonView.findViewById(R.id.new_workout_item_add).performClick();
        idle(1000);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) page(editor, VideoBrowserFragment.class).getView();
        int tiles = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.view.View child = grid.getChildAt(i);
            if (grid.getChildViewHolder(child) instanceof VideoBrowserAdapter.VideoViewHolder && tiles++ == tile) {
                child.performClick();
                break;
            }
        }
        idle(1000);
        assertEquals(1, editor.controller.getCurrentPage());
        step(page(editor, PausePickerFragment.class).restPicker, pauseSteps);
        page(editor, PausePickerFragment.class).getView().findViewById(R.id.new_workout_pause_ok).performClick();
        idle(1000);
        step(page(editor, RepetitionsFragment.class).setsPicker, setsSteps);
        step(page(editor, RepetitionsFragment.class).repsPicker, repsSteps);
        page(editor, RepetitionsFragment.class).getView().findViewById(R.id.new_workout_repetitons_ok).performClick();
        idle(1000);
    }

    @Test
    public void userBuildsAWorkoutOfThreeExercisesSavesItAndSeesItInTheList() throws Exception {
        openList();
        WorkoutEditActivity editor = openEditor();
        editor.nameInput.setText("Glutes");
        addSet(editor, 0, 2, 1, 1);
        addSet(editor, 1, 0, 0, 0);
        addSet(editor, 2, 1, 1, 1);
        List<TrainingSet> sets = editor.workout.getTrainingSets();
        assertEquals(3, sets.size());
        assertEquals(String.valueOf(sets), 40000, sets.get(0).getPause());

        editor.findViewById(R.id.new_workout_save).performClick();
        assertTrue(editor.isFinishing());
        ContentProviderManager manager = ContentProviderManager.getInstance(editor);
        LoginScreens.waitFor("saved", () -> manager.getCustomWorkouts().size() == 1);
        CustomWorkoutScreen screen = backToList();
        assertTrue(header(screen), header(screen).startsWith("Glutes | "));
    }

    @Test
    public void savedWorkoutsAreListedAndTheSelectedOneIsPreviewed() {
        MainScreenTest.createContentProvider();
        save("Legs", 1, 2);
        save("Core", 3);
        CustomWorkoutScreen screen = openList();

        ListView list = screen.getView().findViewById(R.id.include_workout_list_list);
        int headers = list.getHeaderViewsCount();
        assertEquals(2, list.getAdapter().getCount() - headers);
        String first = header(screen);
        assertTrue(first, first.startsWith("Legs | "));

        list.performItemClick(list.getAdapter().getView(headers + 1, null, list), headers + 1, headers + 1);
        assertTrue(header(screen), header(screen).startsWith("Core | "));
    }
}
