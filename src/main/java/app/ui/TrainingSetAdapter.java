/*
 * Drives a horizontal editor list of training sets followed by one trailing add button, so the
 * list has one more row than there are sets, and the last row is the add view. Each set row puts
 * its TrainingSet in the tags of its two click overlays, and each pause label holds it too.
 * onClick reads that tag and forwards to the SetEditListener. Selection state is set by the select
 * methods and re-applied whenever the selected set's row or pause label is rebound, and each new
 * selection first clears the previously selected view. Drag-and-drop goes through the
 * DragSortAdapter hooks moveItem, isMovable, getOffset and removeAt.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import java.util.List;

/**
 * Adapter for the set list, which is horizontally layed out.
 */
public final class TrainingSetAdapter extends DragSortAdapter implements View.OnClickListener {
    /**
     * Holder of views which should be retrieved from an existing layout.
     */
    final class SetViewHolder {
        ImageView exerciseImage;
        TextView repetitionsText;
        TextView exerciseName;
        public FrameLayout exerciseOverlay;
        public FrameLayout repetitionsOverlay;
    }

    /**
     * Interface for callbacks.
     */
    public interface SetEditListener {
        public void onExerciseClick(TrainingSet set);

        public void onRepetitionsClick(TrainingSet set);

        public void onAddClick();

        public void onPauseClick(TrainingSet set);
    }

    /**
     * Callback for pressing the "add" button.
     */
    final class ButtonPressCallback implements ExtendedCallbacks {
        /**
         * itemView is the whole add row that gets scaled, and button is the ImageButton whose
         * pressed state is toggled.
         */
        private final View itemView;
        private final View button;

        public ButtonPressCallback(View itemView, View button) {
            this.itemView = itemView;
            this.button = button;
        }

        /**
         * onShow and onStart shrink the row to 80 percent, and onHide and onStop restore full
         * size. Only onStop leaves the button pressed.
         */
        @Override
        public void onShow() {
            itemView.animate().scaleX(.8f).scaleY(.8f);
        }

        @Override
        public void onHide() {
            itemView.animate().scaleX(1f).scaleY(1f);
            button.setPressed(false);
        }

        @Override
        public void onStop() {
            itemView.animate().scaleX(1f).scaleY(1f);
            button.setPressed(true);
        }

        @Override
        public void onStart() {
            itemView.animate().scaleX(.8f).scaleY(.8f);
            button.setPressed(false);
        }

        @Override
        public void onReset() {
            // The index comes from the list view's drag state and goes straight into sets.get, so
            // it must point at an existing set and not at the add row.
            final int position = listView.state.position;

            // Keep a copy of the dragged set; moveItem puts it back at the old position
            TrainingSet set = sets.get(position);
            pendingSet = set.copy();
        }
    }

    enum SelectionType {
        REPETITIONS,
        PAUSE,
        EXERCISE
    }

    /**
     * May be null; getCount, getItem, getItemId, getItemViewType and getView then treat position 0
     * as the add button, and isMovable refuses every position.
     */
    public List<TrainingSet> sets;
    /**
     * Compared by reference in getView and getPauseView, so a copy of the same set is not treated
     * as selected.
     */
    public TrainingSet selectedSet;
    /**
     * The view currently marked selected; each new selection calls setSelected(false) on it before
     * replacing it.
     */
    public View selectedView;
    public View addButtonView;

    private final LayoutInflater inflater;
    public final TrainingListView listView;
    private final EditorHost owner;

    /**
     * Decides which part of selectedSet is highlighted: the exercise or repetitions overlay in
     * getView, or the pause label in getPauseView.
     */
    SelectionType selectionType;

    final String repetitionsFormat;
    private final String pauseFormat;
    /**
     * Filled by ButtonPressCallback.onReset, then consumed and cleared by the next moveItem.
     */
    public TrainingSet pendingSet;

    public SetEditListener listener;

    public TrainingSetAdapter(EditorHost parent, TrainingListView scrollContainer) {
        this.inflater = LayoutInflater.from(parent.getContext());
        this.repetitionsFormat = parent.getContext().getString(R.string.exercise_set_times_repition);
        this.pauseFormat = parent.getContext().getString(R.string.exercise_set_pause);
        this.listView = scrollContainer;
        this.owner = parent;
    }

    @Override
    public EditorHost getOwner() {
        return owner;
    }

    @Override
    public int getCount() {
        // One extra row holds the add button; e.g. 3 sets give 4 rows, with the add button at
        // position 3.
        return (sets == null) ? 1 : sets.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add row returns -1 instead of a TrainingSet.
        return (sets == null || position == sets.size()) ? -1 : sets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A set's id is its hashCode, the same key that findSetView and findPauseView are called
        // with in the select methods and in SlideInTransition.scrollToSelected.
        return (sets == null || position == sets.size()) ? -1 : sets.get(position).hashCode();
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep recycled views from crossing between the add layout (type 0) and the set
        // layout (type 1), which getView relies on when it casts a reused view's tag to
        // SetViewHolder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (sets == null || position == sets.size()) ? 0 : 1;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The "add" button is in a separate view
        if (sets == null || position == sets.size()) {
            // Listener, tint and callback registration happen only on first inflation, so each add
            // view is added to owner.callbackViews once.
            if (view == null) {
                view = inflater.inflate(R.layout.fragment_editor_item_add, parent, false);
                ImageButton addButton = (ImageButton) view.findViewById(R.id.new_workout_item_add);
                addButton.setOnClickListener(this);
                addButton.setColorFilter(inflater.getContext().getResources().getColor(com.dradatro.android.voicefeedback.R.color.primary), PorterDuff.Mode.MULTIPLY);

                owner.callbackViews.add(new ViewWithCallbacks(view, new ButtonPressCallback(view, addButton)));
            }

            // Recorded on every call, whether the view was reused or new.
            addButtonView = view;
            return view;
        } else {
            View phantomView = view;
            SetViewHolder holder;
            TrainingSet set = sets.get(position);

            // Lookups and click listeners are set up once per inflated row; a rebind only updates
            // tags, text, image and selection.
            if (phantomView == null) {
                phantomView = inflater.inflate(R.layout.fragment_editor_item_exercise, parent, false);
                holder = new SetViewHolder();
                phantomView.setTag(holder);

                holder.exerciseName = (TextView) phantomView.findViewById(R.id.new_workout_item_exercise_text);
                holder.repetitionsText = (TextView) phantomView.findViewById(R.id.new_workout_item_exercise_repetitions);
                holder.exerciseImage = (ImageView) phantomView.findViewById(R.id.new_workout_item_exercise_image);
                holder.exerciseOverlay = (FrameLayout) phantomView.findViewById(R.id.new_workout_item_exercise_image_overlay);
                holder.repetitionsOverlay = (FrameLayout) phantomView.findViewById(R.id.new_workout_item_exercise_repetitions_overlay);
                holder.repetitionsOverlay.setOnClickListener(this);
                holder.exerciseOverlay.setOnClickListener(this);
            } else {
                holder = (SetViewHolder) phantomView.getTag();
            }

            Context context = phantomView.getContext();
            // Tags are refreshed on every bind because a reused row may now show a different set,
            // and onClick reads these tags.
            holder.exerciseOverlay.setTag(set);
            holder.repetitionsOverlay.setTag(set);

            com.dradatro.android.sixpack.data.trainingplan.Exercise exercise = set.getExercise();
            // A set without an exercise shows a prompt string and a fixed drawable instead of a
            // thumbnail loaded with Glide.
            if (exercise != null) {
                holder.exerciseName.setText(set.getExercise().getName());
                Glide.with(context).load(VideoHelper.getThumbnailUri(exercise.getId())).into(holder.exerciseImage);
            } else {
                holder.exerciseName.setText(R.string.select_exercise);
                holder.exerciseImage.setImageResource(R.drawable.new_exercise);
            }

            // A zero count shows as "?"; e.g. 3 sets with 0 repetitions fill the format with 3 and
            // "?".
            int sets = set.getSets(), repetitions = set.getRepetitions();
            holder.repetitionsText.setText(String.format(
                repetitionsFormat,
                (sets == 0) ? "?" : sets,
                (repetitions == 0) ? "?" : repetitions
            ));

            // Re-applies the selection when the selected set's row is rebound. PAUSE matches no
            // case here because getPauseView handles it.
            if (this.selectedSet == set) {
                switch (selectionType) {
                    case EXERCISE:
                        if (this.selectedView != null) {
                            this.selectedView.setSelected(false);
                        }

                        this.selectedView = holder.exerciseOverlay;
                        this.selectedView.setSelected(true);
                        break;
                    case REPETITIONS:
                        if (this.selectedView != null) {
                            this.selectedView.setSelected(false);
                        }

                        this.selectedView = holder.repetitionsOverlay;
                        this.selectedView.setSelected(true);
                        break;
                }
            }

            return phantomView;
        }
    }

    @Override
    public View getPauseView(int position, View phantomView) {
        // The add row has no pause label, so null is returned.
        if (sets == null || position == sets.size()) {
            return null;
        } else {
            TextView pauseText;
            TrainingSet set = sets.get(position);

            // Create a new view for the pause information if none can be reused
            if (phantomView == null) {
                pauseText = (TextView) inflater.inflate(R.layout.fragment_editor_item_pause, null, false);
                phantomView = pauseText;
                pauseText.setOnClickListener(this);

                // Fade the new pause view in
                pauseText.setAlpha(0f);
                pauseText.animate().alpha(1f);
            } else {
                pauseText = (TextView) phantomView;
            }

            // The pause value is divided by 1000 before formatting, and the tag set next lets
            // onClick report this set.
            pauseText.setText(String.format(pauseFormat, set.getPause() / 1000));
            pauseText.setTag(set);

            // Re-applies a pause selection when the selected set's label is rebound.
            if (this.selectedSet == set && selectionType == SelectionType.PAUSE) {
                if (this.selectedView != null) {
                    this.selectedView.setSelected(false);
                }

                this.selectedView = phantomView;
                this.selectedView.setSelected(true);
            }

            return phantomView;
        }
    }

    /**
     * The target index is evaluated before remove runs, so the clamp uses the size before removal.
     * That index is at most the length of the shortened list, so add stays in range; e.g. with 4
     * sets, moving 0 to 10 clamps to 3 and appends at the end.
     */
    @Override
    public void moveItem(int oldPosition, int newPosition) {
        // Move the item to the new position, clamped to the list bounds
        sets.add(Math.max(0, Math.min(newPosition, sets.size() - 1)), sets.remove(oldPosition));

        // With a pending copy, the dragged set still moves and the copy fills its old slot, so the
        // list grows by one. E.g. [A,B,C] with copy A2, moving 0 to 2: remove gives [B,C], add
        // gives [B,C,A], and A2 at 0 gives [A2,B,C,A].
        if (pendingSet != null) {
            sets.add(oldPosition, pendingSet);
            pendingSet = null;
            notifyDataSetChanged();
        }
    }

    /**
     * Also false for every position when sets is null.
     */
    @Override
    public boolean isMovable(int position) {
        // The add button can't be moved, but everything else can
        return sets != null && position < sets.size();
    }

    /**
     * E.g. an exercise image 120 px tall and an inner view 40 px tall give an offset of 40.
     * contentView must be a set row tagged with a SetViewHolder.
     */
    @Override
    public int getOffset(View contentView, View innerView) {
        // Center the inner view on the exercise image
        return (((SetViewHolder) contentView.getTag()).exerciseImage.getMeasuredHeight() - innerView.getMeasuredHeight()) / 2;
    }

    @Override
    public void removeAt(int position) {
        sets.remove(position);
    }

    /**
     * State is stored before the view lookup so that, if the row is not found or has no holder,
     * the next getView bind of this set still highlights its repetitions overlay.
     */
    public void selectRepetitions(TrainingSet set) {
        selectionType = SelectionType.REPETITIONS;
        selectedSet = set;

        View setView = listView.findSetView(set.hashCode());
        if (setView != null) {
            SetViewHolder holder = (SetViewHolder) setView.getTag();
            if (holder != null) {
                if (this.selectedView != null) {
                    this.selectedView.setSelected(false);
                }

                this.selectedView = holder.repetitionsOverlay;
                this.selectedView.setSelected(true);
            }
        }
    }

    /**
     * The found pause view itself is selected because a pause label has no holder; getPauseView
     * re-applies the selection on rebind.
     */
    public void selectPause(TrainingSet set) {
        selectionType = SelectionType.PAUSE;
        selectedSet = set;

        View setView = listView.findPauseView(set.hashCode());
        if (setView != null) {
            if (this.selectedView != null) {
                this.selectedView.setSelected(false);
            }

            this.selectedView = setView;
            this.selectedView.setSelected(true);
        }
    }

    /**
     * Same steps as selectRepetitions, but highlighting the exercise overlay.
     */
    public void selectExercise(TrainingSet set) {
        selectionType = SelectionType.EXERCISE;
        selectedSet = set;

        View setView = listView.findSetView(set.hashCode());
        if (setView != null) {
            SetViewHolder holder = (SetViewHolder) setView.getTag();
            if (holder != null) {
                if (this.selectedView != null) {
                    this.selectedView.setSelected(false);
                }

                this.selectedView = holder.exerciseOverlay;
                this.selectedView.setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is attached.
        if (listener == null) {
            return;
        }

        // Apart from the add button, each handled view holds its TrainingSet as a tag set during
        // binding; views with other ids are ignored.
        switch (v.getId()) {
            case R.id.new_workout_item_add:
                listener.onAddClick();
                break;
            case R.id.new_workout_item_exercise_image_overlay:
                listener.onExerciseClick((TrainingSet) v.getTag());
                break;
            case R.id.new_workout_item_exercise_repetitions_overlay:
                listener.onRepetitionsClick((TrainingSet) v.getTag());
                break;
            case R.id.new_workout_item_pause_time:
                listener.onPauseClick((TrainingSet) v.getTag());
                break;
        }
    }
}
