/*
 * Edits a custom workout. The plan is a WorkoutDay held in trainingDay and shown as draggable sets
 * in a DragDropGallery through TrainingPlanFragment. A PagerController pages between picker
 * fragments for the exercise, pause and repetitions of one selected set. Gallery callbacks
 * (select, drop, lock, refresh) choose a set and open the matching page. Page changes and hidden
 * pickers flow back to re-highlight the gallery and update the total duration. The plan is
 * restored from a Gson backup in the saved bundle, loaded by id, or created empty, and saveWorkout
 * stores it on a background thread after validation.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.sixpack.activities.pager.FragmentHolder;
import com.dradatro.android.sixpack.activities.pager.HorizontalPagerController;
import com.dradatro.android.sixpack.activities.pager.OnPageChangedListener;
import com.dradatro.android.sixpack.activities.pager.PagerController;
import com.dradatro.android.sixpack.activities.pager.VerticalPagerController;
import com.dradatro.android.sixpack.adapters.DragItemCallback;
import com.dradatro.android.sixpack.adapters.TrainingPlanFragment;
import com.dradatro.android.sixpack.data.plan.WorkoutDay;
import com.dradatro.android.sixpack.data.plan.WorkoutSet;
import com.dradatro.android.sixpack.fragments.PauseTimePickerFragment;
import com.dradatro.android.sixpack.fragments.RepetitionsPickerFragment;
import com.dradatro.android.sixpack.fragments.VideoBrowserFragment;
import com.dradatro.android.sixpack.helpers.FragmentListener;
import com.dradatro.android.sixpack.layout.LockableViewPager;
import com.dradatro.android.sixpack.layout.dragdrop.DragArea;
import com.dradatro.android.sixpack.layout.dragdrop.DragDropGallery;
import com.dradatro.android.sixpack.layout.dragdrop.DroppableTarget;

public class EditorActivity extends SixpackFragmentActivity implements DragItemCallback, OnPageChangedListener, FragmentListener {
    public static String            originKey = "origin";
    TrainingPlanFragment            adapter;
    EditText                        workoutName;
    DragDropGallery                 gallery;
    WorkoutDay                      trainingDay;
    TextView                        duration;
    DragArea                        dragArea;
    TextView                        removeIndicator;
    View                            removeContainer;
    PagerController                 controller;
    /**
     * Filled by onFragmentShown as picker fragments appear; the same instance is handed to the
     * controller in onCreate, so the controller sees these fields as they are set.
     */
    private final FragmentHolder    fragmentHolder = new FragmentHolder();

    /**
     * Tints the icon and the text of the remove indicator with the given color.
     */
    static void setRemoveIndicatorColor(EditorActivity activity, int color) {
        // Index 0 is the left compound drawable; MULTIPLY scales its pixels by the color, so the
        // drawable's own shading is kept while it takes on the tint.
        activity.removeIndicator.getCompoundDrawables()[0].setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        activity.removeIndicator.setTextColor(color);
    }

    /**
     * Called when the activity is starting.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editor);

        initActionBar();

        // get views from layout
        dragArea = (DragArea) findViewById(R.id.new_workout_drag_area);
        gallery = (DragDropGallery) findViewById(R.id.new_workout_workout);
        HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.new_workout_horizontal_scroll);

        // load adapter
        gallery.setParentScrollView(scrollView);
        adapter = new TrainingPlanFragment(dragArea, gallery);
        adapter.setDragItemCallback(this);
        gallery.setAdapter(adapter);

        removeIndicator = (TextView) findViewById(R.id.new_workout_remove_indicator);
        removeContainer = findViewById(R.id.new_workout_remove_container);

        // show duration as 0 sec
        duration = (TextView) findViewById(R.id.new_workout_duration);
        // formatElapsedTime takes seconds, so 0 shows as "00:00" until a plan is loaded or
        // changed.
        duration.setText(DateUtils.formatElapsedTime(0));

        // prepare image view for remove indicator
        removeIndicator.getCompoundDrawables()[0].setColorFilter(getResources().getColor(R.color.text_color_primary), PorterDuff.Mode.MULTIPLY);

        // create the correct controller
        LockableViewPager pager = (LockableViewPager) findViewById(R.id.new_workout_viewpager);
        View horizontal = findViewById(R.id.new_workout_horizontal_shift);
        View pagerContainer = findViewById(R.id.new_workout_viewpager_container);
        // The layout decides the controller: without the horizontal_shift view a
        // VerticalPagerController is used, otherwise a HorizontalPagerController that also
        // receives that view and the gallery.
        if (horizontal == null) {
            controller = new VerticalPagerController(fragmentHolder, pager, pagerContainer, getSupportFragmentManager());
        }
        else {
            controller = new HorizontalPagerController(fragmentHolder, pager, pagerContainer, getSupportFragmentManager(), horizontal, gallery);
        }
        // The controller gets the scroll view and adapter, and its page changes come back through
        // onPageChanged.
        controller.setScrollTarget(scrollView, adapter);
        controller.setPageSelectedListener(this);

        // name of the training plan
        workoutName = (EditText) findViewById(R.id.new_workout_name);

        //use the same text size for the duration as for "workoutName"
        duration.setTextSize(0, workoutName.getTextSize());
        workoutName.getViewTreeObserver().addOnGlobalLayoutListener(new EditorLayoutListener(EditorActivity.this));

        // The plan comes from one of three sources, in order. First is the bundle backup written
        // by onSaveInstanceState. Next is the TRAINING_DAY_ID extra, where -1 means absent, handed
        // to EditorLoadTask. Otherwise a new empty WorkoutDay is used. In the load-task branch
        // trainingDay is not assigned here, which is why onResume and onRefresh check it for null.
        int trainingDayId = getIntent().getIntExtra("TRAINING_DAY_ID", -1);
        String trainingDayJSON = savedInstanceState == null ? null : savedInstanceState.getString("TRAINING_DAY_BACKUP");
        if (trainingDayJSON != null) {
            //restore the state saved in onSaveInstanceState
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            trainingDay = gson.fromJson(trainingDayJSON, WorkoutDay.class);
            workoutName.setText(trainingDay.getNote());
            // Puts the cursor after the restored name; for the note "Legs" the selection is 4.
            workoutName.setSelection(trainingDay.getNote().length());
            // The total duration is divided by 1000 before formatting, since formatElapsedTime
            // takes seconds; 95000 becomes 95 and shows "01:35".
            duration.setText(DateUtils.formatElapsedTime(trainingDay.getTotalDuration() / 1000));
            adapter.setTrainingDay(trainingDay);
        } else if (trainingDayId != -1) {
            //editing already existing workout
            (new EditorLoadTask(this)).execute(trainingDayId);
        } else {
            //completely new workout
            trainingDay = new WorkoutDay();
            adapter.setTrainingDay(trainingDay);
        }

        // Dropping a gallery item onto the remove container is handled by EditorDragDropListener,
        // which gets this activity.
        dragArea.addDroppable(new DroppableTarget(removeContainer, new EditorDragDropListener(this)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        TrackingReporterProvider.get().reportScreenView(this, "custom_workout_edit");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when a plan exists and its name is missing or empty, the name field gets focus and
        // the keyboard. If showSoftInput returns false, the keyboard is forced open with a toggle
        // instead.
        if ((trainingDay != null) && ((trainingDay.getNote() == null) || (trainingDay.getNote().equals("")))) {
            workoutName.setFocusable(true);
            workoutName.setFocusableInTouchMode(true);
            workoutName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!imm.showSoftInput(workoutName, InputMethodManager.SHOW_IMPLICIT))
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back while a set is open in the controller closes edit mode instead of leaving the
        // activity, and returning true consumes the key. A set whose exercise is still null is
        // removed first, so an abandoned new set does not stay in the plan.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (controller.hasContent())) {
            //back pressed while the controller shows content
            WorkoutSet currentExercise = controller.getPageData();
            if (currentExercise.getExercise() == null) {
                //New set created, but no exercise chosen... remove it
                trainingDay.removeSet(currentExercise);
                adapter.notifyDataSetChanged();
            }
            leaveEditMode();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void saveWorkout() {
        super.saveWorkout();

        String trimmedName = workoutName.getText().toString().trim();
        // Checks run in order. A name of only spaces trims to length 0 and is rejected first. A
        // plan with no sets, or with a single set that is still pending and would be removed,
        // counts as empty. Only then is the pending set dropped and the trimmed name stored. The
        // save thread runs while finish() closes the screen without waiting for it.
        if (trimmedName.length() == 0) {
            Toast.makeText(this, R.string.insert_workout_name, Toast.LENGTH_LONG).show();
        } else if ((trainingDay.getSets().size() == 0) || ((trainingDay.getSets().size() == 1) && (controller.isPendingSelection()))) {
            Toast.makeText(this, R.string.add_workout_activity, Toast.LENGTH_LONG).show();
        } else {
            //everythings OK -> store data
            //if a set was added and its exercise is not yet selected -> remove it
            if (controller.isPendingSelection())
                trainingDay.removeSet(controller.getPageData());
            trainingDay.setNote(trimmedName);
            (new CustomWorkoutSaveThread(this)).start();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle savedInstanceState) {
        // The untrimmed text is kept so the field is restored exactly as typed; trimming happens
        // only in saveWorkout.
        if (trainingDay != null) {
        trainingDay.setNote(workoutName.getText().toString());

        // The pending set is left out of the backup and put back afterwards, so a restored plan
        // never holds a set without a chosen exercise.
        WorkoutSet pendingSet = controller.isPendingSelection() ? controller.getPageData() : null;
        if (pendingSet != null)
            trainingDay.removeSet(pendingSet);
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        savedInstanceState.putString("TRAINING_DAY_BACKUP", gson.toJson(trainingDay));
        if (pendingSet != null)
            trainingDay.addSet(pendingSet);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Initialize the contents of the Activity's standard options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The video browser menu appears only when the controller is expanded on page 0, the
        // exercise page. Callers of invalidateOptionsMenu (page changes, hideKeyboard,
        // leaveEditMode) make this re-evaluate.
        if (controller.isExpanded() && controller.getCurrentPage() == 0) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_video_browser, menu);
        }
        return true;
    }

    @Override
    public final void onFragmentShown(Fragment fragment) {
        // Each picker type goes into its own holder slot. controller is null until onCreate
        // assigns it, so fragments reported before that only fill the holder.
        if (fragment instanceof VideoBrowserFragment) {
            fragmentHolder.mainFragment = (VideoBrowserFragment) fragment;
        } else if (fragment instanceof PauseTimePickerFragment) {
            fragmentHolder.secondaryFragment = (PauseTimePickerFragment) fragment;
        } else if (fragment instanceof RepetitionsPickerFragment) {
            fragmentHolder.tertiaryFragment = (RepetitionsPickerFragment) fragment;
        }
        if (controller != null)
            controller.refreshContent();
    }

    @Override
    public final void onFragmentHidden(Fragment fragment) {
        // A hidden picker may have changed the set, so the duration is recalculated from the plan
        // and the gallery redrawn.
        controller.onFragmentChanged(fragment);
        duration.setText(DateUtils.formatElapsedTime(trainingDay.getTotalDuration() / 1000));
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinished() {
        // When the controller does not advance to another page, the sequence is over and edit mode
        // ends.
        if (!controller.goToNextPage())
            leaveEditMode();
    }

    @Override
    public final void onRefresh() {
        // Adds a new set and opens its exercise page. This is ignored while another set is pending
        // or before the plan exists. Drag-and-drop and paging are disabled so the user must first
        // pick an exercise for the set.
        if (!controller.isPendingSelection() && trainingDay != null) {
            gallery.setDragDropEnabled(false);
            controller.disablePaging();
            WorkoutSet newSet = new WorkoutSet();
            trainingDay.addSet(newSet);
            adapter.notifyDataSetChanged();
            adapter.selectExercise(newSet);
            adapter.setEditMode(true);
            controller.setPageData(newSet, true);
            controller.setPage(0);
            hideKeyboard();
        }
    }

    /**
     * Hide the software keyboard, remove focus for the workout name text field and show the controller.
     */
    private void hideKeyboard() {
        workoutName.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(workoutName.getWindowToken(), 0);
        // The controller is shown only after focus is cleared and the keyboard is hidden.
        controller.show();
        invalidateOptionsMenu();
    }

    /**
     * Hide the controller and bring the gallery back in selection mode.
     */
    final void leaveEditMode() {
        // Undoes the edit state set by onRefresh and the item callbacks: hides the controller,
        // clears the gallery selection and re-enables dragging.
        controller.hide();
        adapter.setEditMode(false);
        adapter.resetSelection();
        gallery.setDragDropEnabled(true);
        invalidateOptionsMenu();
    }

    @Override
    public final void onItemSelected(WorkoutSet setData) {
        // The three item callbacks share a page order: 0 is exercise, 1 is pause, 2 is
        // repetitions, matching onPageChanged. Each one is ignored while a newly added set is
        // still pending.
        if (!controller.isPendingSelection()) {
            adapter.selectRepetitions(setData);
            controller.setPageData(setData, false);
            controller.setPage(2);
            hideKeyboard();
        }
    }

    @Override
    public final void onItemDropped(WorkoutSet setData) {
        if (!controller.isPendingSelection()) {
            adapter.selectExercise(setData);
            controller.setPageData(setData, false);
            controller.setPage(0);
            hideKeyboard();
        }
    }

    @Override
    public final void onItemLocked(WorkoutSet setData) {
        if (!controller.isPendingSelection()) {
            adapter.selectPause(setData);
            controller.setPageData(setData, false);
            controller.setPage(1);
            hideKeyboard();
        }
    }

    @Override
    public final void onPageChanged(int newPageIndex) {
        // Keeps the gallery highlight in step with the page the user swiped to, using the same
        // 0/1/2 mapping; other indexes only refresh the menu.
        if (controller.hasContent()) {
            switch (newPageIndex) {
                case 0:
                    adapter.selectExercise(controller.getPageData());
                    break;
                case 1:
                    adapter.selectPause(controller.getPageData());
                    break;
                case 2:
                    adapter.selectRepetitions(controller.getPageData());
                    break;
                default:
                    break;
            }
        }
        invalidateOptionsMenu();
    }
}
