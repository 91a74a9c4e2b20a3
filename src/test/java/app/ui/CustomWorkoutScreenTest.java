package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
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
 * its refusals, the list's edit and delete, and the reminder a finished custom workout sets.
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
        pickSet(editor, tile, pauseSteps, setsSteps, repsSteps);
    }

    /** Picks the added set's exercise, pause, sets and repetitions, as addSet does after the add button. */
    static void pickSet(WorkoutEditActivity editor, int tile, int pauseSteps, int setsSteps, int repsSteps) {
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
        // pause from 30 s in steps of 5 s, sets 3 + 1, repetitions 15 -> 20; untouched pickers keep the defaults
        assertEquals(40000, sets.get(0).getPause());
        assertEquals(4, sets.get(0).getSets());
        assertEquals(20, sets.get(0).getRepetitions());
        assertEquals(30000, sets.get(1).getPause());
        assertEquals(3, sets.get(1).getSets());
        assertEquals(15, sets.get(1).getRepetitions());
        String[] pauses = page(editor, PausePickerFragment.class).restPicker.displayedValues;
        assertEquals("15", pauses[0]);
        assertEquals("180", pauses[pauses.length - 1]);
        String picked = exercises(sets);

        editor.findViewById(R.id.new_workout_save).performClick();
        assertTrue(editor.isFinishing());
        ContentProviderManager manager = ContentProviderManager.getInstance(editor);
        LoginScreens.waitFor("saved", () -> manager.getCustomWorkouts().size() == 1);
        assertEquals(picked, exercises(manager.getCustomWorkouts().get(0).getTrainingSets()));
        CustomWorkoutScreen screen = backToList();
        assertTrue(header(screen), header(screen).startsWith("Glutes | "));
    }

    @Test
    public void setAddedBeforeTheUserLeavesTheEditorIsSavedWithTheExercisePickedOnReturn() throws Exception {
        openList();
        WorkoutEditActivity editor = openEditor();
        editor.nameInput.setText("Glutes");
        editor.adapter.addButtonView.findViewById(R.id.new_workout_item_add).performClick();
        idle(1000);
        // home and back: the system keeps the editor's state on the way out
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(editor);
        instrumentation.callActivityOnSaveInstanceState(editor, new android.os.Bundle());
        instrumentation.callActivityOnStop(editor);
        instrumentation.callActivityOnRestart(editor);
        instrumentation.callActivityOnStart(editor);
        instrumentation.callActivityOnResume(editor);
        pickSet(editor, 0, 0, 0, 0);

        editor.findViewById(R.id.new_workout_save).performClick();
        assertTrue(editor.isFinishing());
        ContentProviderManager manager = ContentProviderManager.getInstance(editor);
        LoginScreens.waitFor("saved", () -> manager.getCustomWorkouts().size() == 1);
        assertEquals(1, manager.getCustomWorkouts().get(0).getTrainingSets().size());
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
        ContentProviderManager manager = ContentProviderManager.getInstance(main);
        assertEquals("Legs | " + manager.getExerciseByNumber(1).getName() + "  2 \u00d7 10;"
                + manager.getExerciseByNumber(2).getName() + "  2 \u00d7 10", header(screen));

        list.performItemClick(list.getAdapter().getView(headers + 1, null, list), headers + 1, headers + 1);
        assertTrue(header(screen), header(screen).startsWith("Core | "));
    }

    private static String toast() {
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proUserStartsTheSelectedWorkoutInThePlayer() {
        TestPurchases.own("com.dradatro.android.butttrainer.lite.pro");
        MainScreenTest.createContentProvider();
        int id = save("Legs", 1, 2);
        CustomWorkoutScreen screen = openList();
        assertEquals(android.view.View.GONE, screen.getView().findViewById(R.id.custom_workout_start_unlock).getVisibility());

        screen.getView().findViewById(R.id.custom_workout_start).performClick();
        Intent start = MainScreenTest.startedScreen(main, WorkoutActivity.class);
        assertEquals(id, start.getIntExtra("training_day_id", -1));
        WorkoutActivity player = Robolectric.buildActivity(WorkoutActivity.class, start).setup().get();
        idle(1000);
        assertEquals("Legs", player.workoutData.trainingDay.getName());
        List<TrainingSet> sets = player.workoutData.trainingDay.getTrainingSets();
        assertEquals("1 2", exercises(sets.subList(0, 2)));
        // the player adds the extra mile after the day's sets
        assertTrue(sets.get(2).isExtramileSet());
    }

    @Test
    public void finishedWorkoutSetsTheReminderAtTheCustomWorkoutTime() {
        TestPurchases.own("com.dradatro.android.butttrainer.lite.pro");
        MainScreenTest.createContentProvider();
        save("Legs", 1);
        if (AppPreferences.notificationPrefs == null) {
            AppPreferences.notificationPrefs = new NotificationPrefs();
        }
        // the custom workout's reminder time, and the training plan's that must not be used
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 7);
        time.set(Calendar.MINUTE, 15);
        AppPreferences.notificationPrefs.cwTime.set(time);
        Calendar planTime = Calendar.getInstance();
        planTime.set(Calendar.HOUR_OF_DAY, 19);
        planTime.set(Calendar.MINUTE, 45);
        AppPreferences.notificationPrefs.cwTimeSecondary.set(planTime);

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openList().getView().findViewById(R.id.custom_workout_start).performClick();
        WorkoutActivity player = WorkoutTest.play(MainScreenTest.startedScreen(main, WorkoutActivity.class));
        IntentFactory summary = WorkoutTest.summaryOf(WorkoutTest.finish(player, false));
        summary.findViewById(R.id.session_summary_done).performClick();

        AlarmManager alarms = (AlarmManager) summary.getSystemService(Context.ALARM_SERVICE);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
    }

    @Test
    public void liteUserIsSentToThePurchaseInsteadOfTheWorkout() throws Exception {
        MainScreenTest.createContentProvider();
        save("Legs", 1, 2);
        CustomWorkoutScreen screen = openList();
        assertEquals(android.view.View.VISIBLE, screen.getView().findViewById(R.id.custom_workout_start_unlock).getVisibility());

        GoldScreensTest.waitForTheStore(main);
        MainScreenTest.whileTimePasses(screen.getView().findViewById(R.id.custom_workout_start)::performClick);
        GoldScreensTest.assertPurchaseRefusedByTheStore();
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertTrue(String.valueOf(next), !WorkoutActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void workoutWithoutNameOrExerciseIsNotSaved() {
        openList();
        WorkoutEditActivity editor = openEditor();
        android.view.View save = editor.findViewById(R.id.new_workout_save);
        save.performClick();
        assertEquals(editor.getString(R.string.insert_workout_name), toast());

        editor.nameInput.setText("Empty");
        save.performClick();
        assertEquals(editor.getString(R.string.add_workout_activity), toast());
        // a set whose exercise is not picked yet is no workout either
        editor.adapter.addButtonView.findViewById(R.id.new_workout_item_add).performClick();
        org.robolectric.shadows.ShadowToast.reset();
        save.performClick();
        assertEquals(editor.getString(R.string.add_workout_activity), toast());
        assertTrue(!editor.isFinishing());
        assertEquals(0, ContentProviderManager.getInstance(editor).getCustomWorkouts().size());
    }

    /** Long-presses the set at the given place in the strip and lets it go at the given screen point. */
    static void drag(WorkoutEditActivity editor, int position, android.view.View to) {
        TrainingSet set = editor.workout.getTrainingSets().get(position);
        editor.setList.findSetView(set.hashCode()).findViewById(R.id.new_workout_item_exercise_image_overlay).performLongClick();
        idle(1000);
        int[] at = new int[2];
        to.getLocationOnScreen(at);
        float x = at[0] + to.getWidth() / 2f, y = at[1] + to.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        editor.setList.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        editor.setList.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    private static String exercises(List<TrainingSet> sets) {
        StringBuilder out = new StringBuilder();
        for (TrainingSet set : sets) {
            out.append(set.getExercise().getId()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void editedWorkoutGetsItsSetsMovedAndRemovedByDraggingAndIsSavedInPlace() throws Exception {
        MainScreenTest.createContentProvider();
        int id = save("Mix", 1, 2, 3);
        CustomWorkoutScreen screen = openList();
        ListView list = screen.getView().findViewById(R.id.include_workout_list_list);
        int headers = list.getHeaderViewsCount();
        list.getAdapter().getView(headers, null, list).findViewById(R.id.custom_workout_item_edit).performClick();
        Intent open = MainScreenTest.startedScreen(main, WorkoutEditActivity.class);
        WorkoutEditActivity editor = Robolectric.buildActivity(WorkoutEditActivity.class, open).setup().visible().get();
        idle(1000);
        assertEquals("Mix", editor.nameInput.getText().toString());
        List<TrainingSet> sets = editor.workout.getTrainingSets();
        assertEquals("1 2 3", exercises(sets));

        drag(editor, 0, editor.setList.findSetView(sets.get(2).hashCode()));
        assertEquals("2 3 1", exercises(sets));
        int children = editor.setList.getChildCount();
        drag(editor, 1, editor.bottomBar);
        assertEquals("2 1", exercises(sets));
        // the removed set's tile and pause leave the strip
        assertEquals(children - 2, editor.setList.getChildCount());

        editor.nameInput.setText("Mix light");
        editor.findViewById(R.id.new_workout_save).performClick();
        ContentProviderManager manager = ContentProviderManager.getInstance(editor);
        LoginScreens.waitFor("saved", () -> "Mix light".equals(manager.getCustomWorkout(id).getName()));
        assertEquals("2 1", exercises(manager.getCustomWorkout(id).getTrainingSets()));
        assertEquals(1, manager.getCustomWorkouts().size());
        screen = backToList();
        assertTrue(header(screen), header(screen).startsWith("Mix light | "));
    }

    @Test
    public void workoutIsDeletedFromItsContextMenu() {
        MainScreenTest.createContentProvider();
        save("Legs", 1);
        save("Core", 3);
        CustomWorkoutScreen screen = openList();
        ListView list = screen.getView().findViewById(R.id.include_workout_list_list);
        idle(1000);
        list.showContextMenuForChild(list.getChildAt(list.getHeaderViewsCount()));
        android.app.AlertDialog menu = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(menu.getListView().getAdapter().getView(0, null, menu.getListView()), 0, 0);
        screen = loaded();

        ContentProviderManager manager = ContentProviderManager.getInstance(main);
        assertEquals(1, manager.getCustomWorkouts().size());
        assertEquals("Core", manager.getCustomWorkouts().get(0).getName());
        assertTrue(header(screen), header(screen).startsWith("Core | "));
    }
}
