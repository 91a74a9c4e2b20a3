package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a custom training day: a new one, or the one whose id comes in the TRAINING_DAY_ID extra.
 * The sets stand in a horizontal strip ({@link TrainingListView}); tapping the add button, a set's
 * exercise, its pause or its repetitions opens the matching page of the picker pager (exercise
 * browser, pause, sets and repetitions) below the strip. A set dragged onto the remove bar is
 * removed, dragged along the strip it is moved. Saving goes through
 * {@link WorkoutSaveClickListener}. This is the editor of sixpack.activities.EditorActivity on the
 * app.ui set strip and pickers.
 */
public class WorkoutEditActivity extends EditorHost implements BrowserHost,
        TrainingSetAdapter.SetEditListener, TrainingSetPagerController.PageSelectListener {

    /**
     * Tracks the placeholder set (no exercise chosen yet) that a tap on the add button creates.
     */
    static final class EditMode {
        private final TrainingDay workout;

        EditMode(TrainingDay workout) {
            this.workout = workout;
        }

        TrainingSet getEmptyTrainingSet() {
            for (TrainingSet set : workout.getTrainingSets()) {
                if (set.getExercise() == null) {
                    return set;
                }
            }
            return null;
        }

        boolean hasEmptyTrainingSet() {
            return getEmptyTrainingSet() != null;
        }
    }

    /**
     * Holds the shadow of a dragged set and shows or hides it.
     */
    static final class ShadowHolder {
        ViewSnapshotShadow shadow;
        View view;

        void setShadowVisible(boolean visible) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Draws the dragged set's shadow under the finger.
     */
    private final class ShadowView extends View {
        final Point offset = new Point();
        float touchX;
        float touchY;
        private final int[] location = new int[2];

        ShadowView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (shadowHolder.shadow != null) {
                getLocationOnScreen(location);
                shadowHolder.shadow.fillTouchOffset(offset);
                canvas.save();
                canvas.translate(touchX - location[0] - offset.x, touchY - location[1] - offset.y);
                shadowHolder.shadow.drawShadow(canvas);
                canvas.restore();
            }
        }
    }

    TrainingDay workout;
    EditMode editMode;
    EditText nameInput;
    View inputView;
    View bottomBar;
    ShadowHolder shadowHolder = new ShadowHolder();

    TrainingSetAdapter adapter;
    TrainingListView setList;
    TrainingSetPagerController controller;
    TextView duration;
    private ShadowView shadowView;
    /**
     * Filled by showFragment as the picker pages attach; the controller reads the same instance.
     */
    private final ControlFragments fragments = new ControlFragments();

    static void access$4500(WorkoutEditActivity activity, int color) {
        activity.setTitleColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        setList = (TrainingListView) findViewById(R.id.new_workout_workout);
        HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.new_workout_horizontal_scroll);
        adapter = new TrainingSetAdapter(this, setList);
        adapter.listener = this;

        duration = (TextView) findViewById(R.id.new_workout_duration);
        duration.setText(DateUtils.formatElapsedTime(0));

        bottomBar = findViewById(R.id.new_workout_remove_container);

        LockableViewPager pager = (LockableViewPager) findViewById(R.id.new_workout_viewpager);
        View pagerContainer = findViewById(R.id.new_workout_viewpager_container);
        controller = new TrainingSetPanel(fragments, pager, pagerContainer, getSupportFragmentManager());
        controller.bindScrollView(scrollView, adapter);
        controller.pageListener = this;

        nameInput = (EditText) findViewById(R.id.new_workout_name);
        inputView = nameInput;

        // The workout comes from the bundle backup, else from the TRAINING_DAY_ID extra (-1 means
        // absent), else a new empty custom day is made.
        int trainingDayId = getIntent().getIntExtra("TRAINING_DAY_ID", -1);
        String backup = savedInstanceState == null ? null : savedInstanceState.getString("TRAINING_DAY_BACKUP");
        if (backup != null) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            workout = gson.fromJson(backup, TrainingDay.class);
        } else if (trainingDayId != -1) {
            workout = ContentProviderManager.getInstance(getApplication()).getCustomWorkout(trainingDayId);
        }
        if (workout == null) {
            workout = new TrainingDay();
        }
        workout.setCustomWorkout(true);
        if (workout.getName() != null) {
            nameInput.setText(workout.getName());
            nameInput.setSelection(workout.getName().length());
        }
        editMode = new EditMode(workout);
        adapter.sets = workout.getTrainingSets();
        setList.setAdapter(adapter);
        updateLayout();

        // The remove bar slides in while a set is dragged and turns the shadow red over it.
        shadowView = new ShadowView(this);
        shadowView.setVisibility(View.INVISIBLE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(shadowView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowHolder.view = shadowView;
        callbackViews.add(new ViewWithCallbacks(bottomBar, new KeyboardAnimationCallback(this)));

        findViewById(R.id.new_workout_save).setOnClickListener(new WorkoutSaveClickListener(this));

        // After the first layout the name is kept clear of the duration, the remove bar and the
        // picker panel move out of sight.
        nameInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nameInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                nameInput.setMaxWidth((int) (findViewById(R.id.new_workout_header).getMeasuredWidth()
                        - duration.getMeasuredWidth() - 8 * getResources().getDisplayMetrics().density));
                bottomBar.setTranslationY(bottomBar.getHeight());
                controller.makeTouchTransparent();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A workout without a name gets the focus and the keyboard.
        if (workout.getName() == null || workout.getName().equals("")) {
            nameInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        workout.setName(nameInput.getText().toString());
        // A set still waiting for its exercise is not kept in the backup.
        TrainingSet pending = controller.hasNoExercise() ? controller.getTrainingSet() : null;
        if (pending != null) {
            workout.removeTrainingSet(pending);
        }
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        outState.putString("TRAINING_DAY_BACKUP", gson.toJson(workout));
        if (pending != null) {
            workout.addTrainingSet(pending);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back while the pickers are open closes them; a new set without an exercise is dropped.
        if (controller.isActive()) {
            if (controller.hasNoExercise()) {
                workout.removeTrainingSet(controller.getTrainingSet());
                adapter.notifyDataSetChanged();
            }
            leaveEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the workout's duration (sets that have an exercise) and redraws the set strip.
     */
    void updateLayout() {
        List<TrainingSet> counted = new ArrayList<TrainingSet>();
        for (TrainingSet set : workout.getTrainingSets()) {
            if (set.getExercise() != null) {
                counted.add(set);
            }
        }
        TrainingDay day = new TrainingDay();
        day.setTrainingSets(counted);
        duration.setText(DateUtils.formatElapsedTime(day.getTrainingDayDuration() / 1000));
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the keyboard, takes the focus from the name and shows the picker panel.
     */
    private void hideKeyboard() {
        nameInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        controller.activate();
        invalidateOptionsMenu();
    }

    /**
     * Hides the picker panel and clears the selection in the strip.
     */
    final void leaveEditMode() {
        controller.deactivate();
        if (adapter.selectedView != null) {
            adapter.selectedView.setSelected(false);
            adapter.selectedView = null;
        }
        adapter.selectedSet = null;
        setList.setEnabled(true);
        invalidateOptionsMenu();
    }

    @Override
    public void onAddClick() {
        // Ignored while a new set still waits for its exercise; paging and dragging stay off until
        // one is picked.
        if (!controller.hasNoExercise()) {
            setList.setEnabled(false);
            TrainingSet set = new TrainingSet();
            workout.addTrainingSet(set);
            adapter.notifyDataSetChanged();
            adapter.selectExercise(set);
            controller.setTrainingSet(set, true);
            controller.lockPaging();
            controller.setPage(0);
            hideKeyboard();
        }
    }

    @Override
    public void onExerciseClick(TrainingSet set) {
        openPage(set, 0);
    }

    @Override
    public void onPauseClick(TrainingSet set) {
        openPage(set, 1);
    }

    @Override
    public void onRepetitionsClick(TrainingSet set) {
        openPage(set, 2);
    }

    /**
     * Page order: 0 exercise, 1 pause, 2 sets and repetitions.
     */
    private void openPage(TrainingSet set, int page) {
        if (!controller.hasNoExercise()) {
            switch (page) {
                case 0:
                    adapter.selectExercise(set);
                    break;
                case 1:
                    adapter.selectPause(set);
                    break;
                default:
                    adapter.selectRepetitions(set);
                    break;
            }
            controller.setTrainingSet(set, false);
            controller.setPage(page);
            hideKeyboard();
        }
    }

    @Override
    public void selectPage(int position) {
        // Keeps the strip's highlight on the page the user swiped to.
        if (controller.hasTrainingSet()) {
            switch (position) {
                case 0:
                    adapter.selectExercise(controller.getTrainingSet());
                    break;
                case 1:
                    adapter.selectPause(controller.getTrainingSet());
                    break;
                case 2:
                    adapter.selectRepetitions(controller.getTrainingSet());
                    break;
                default:
                    break;
            }
        }
        invalidateOptionsMenu();
    }

    @Override
    public void showFragment(Fragment fragment) {
        if (fragment instanceof VideoBrowserFragment) {
            fragments.exerciseFragment = (VideoBrowserFragment) fragment;
        } else if (fragment instanceof PausePickerFragment) {
            fragments.pauseFragment = (PausePickerFragment) fragment;
        } else if (fragment instanceof RepetitionsFragment) {
            fragments.repsSetsFragment = (RepetitionsFragment) fragment;
        }
        if (controller != null) {
            controller.refreshTrainingSet();
        }
    }

    @Override
    public void hideFragment(Fragment fragment) {
        // A page changed its value: it is written into the set, the duration and strip follow.
        controller.applyFragment(fragment);
        if (!controller.hasNoExercise()) {
            setList.setEnabled(true);
        }
        updateLayout();
    }

    @Override
    public void popFragment() {
        // OK on a page moves on to the next page of a new set, else closes the pickers.
        if (!controller.advancePage()) {
            leaveEditMode();
        }
    }

    @Override
    protected void onSetDragStarted(View view, Point touchOffset) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            shadowHolder.shadow = new ViewSnapshotShadow(view, touchOffset);
            shadowHolder.setShadowVisible(true);
        }
    }

    @Override
    protected void onSetDragMoved(float rawX, float rawY) {
        shadowView.touchX = rawX;
        shadowView.touchY = rawY;
        shadowView.invalidate();
    }

    @Override
    protected void onSetDragEnded() {
        shadowHolder.setShadowVisible(false);
        shadowHolder.shadow = null;
        updateLayout();
    }
}
