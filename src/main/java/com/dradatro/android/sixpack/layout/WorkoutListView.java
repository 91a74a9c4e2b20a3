/*
 * Row of exercise cells for one workout day, each followed by a label showing its pause in
 * seconds. addTrainingSet inflates an exercise cell, fills in the name, thumbnail and
 * sets-by-repetitions text, then calls addPause, so both lists stay the same length with pause i
 * following exercise i. An optional subtitle color and size, set through setTextColor and
 * setTextSize, apply to existing cells and are remembered for later ones. onMeasure and onLayout
 * place the exercises side by side at a fixed spacing and center each pause in the gap after its
 * exercise, level with the exercise image.
 */
package com.dradatro.android.sixpack.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.dradatro.android.sixpack.lite.StyleableAttrs;
import com.dradatro.android.sixpack.s3.download.VideoUriResolver;

import java.util.ArrayList;

public class WorkoutListView extends ViewGroup
{
    public static class LayoutParams extends ViewGroup.LayoutParams
    {
        public LayoutParams(int width, int height)
        {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }
    }

    /**
     * Views of one exercise cell, stored as the cell's tag so text settings can be applied later.
     */
    static class WorkoutListItemHolder
    {
        TextView titleView;
        ImageView iconView;
        TextView subtitleView;
    }

    /**
     * Pixel gap between exercise cells; it stays 8 unless the styled attribute at index 0 supplies
     * a dimension.
     */
    private int itemSpacing = 8;
    private final ArrayList<View> exerciseViews = new ArrayList<View>();
    private final ArrayList<TextView> pauseViews = new ArrayList<TextView>();

    /**
     * Null means no color has been set, and cells keep the color from their layout.
     */
    private Integer textColor = null;
    /**
     * -1 marks an unset size; any other value is a size in pixels.
     */
    private float textSize = -1f;

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        return new LayoutParams(p.width, p.height);
    }

    public WorkoutListView(Context context)
    {
        this(context, null);
    }

    public WorkoutListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public WorkoutListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSet39, defStyle, 0);
        try
        {
            itemSpacing = a.getDimensionPixelSize(0, itemSpacing);
        }
        finally
        {
            a.recycle();
        }
    }

    public void clearSets()
    {
        exerciseViews.clear();
        pauseViews.clear();
        removeAllViews();
    }

    public void setTrainingDay(TrainingDay day)
    {
        // Old cells and pauses are hidden and dropped from the lists but remain children; only
        // clearSets detaches them. Measuring and layout ignore them because they read only the
        // lists.
        while (!exerciseViews.isEmpty())
        {
            View exercise = exerciseViews.remove(0);
            exercise.setVisibility(GONE);
        }

        while (!pauseViews.isEmpty())
        {
            TextView pause = pauseViews.remove(0);
            pause.setVisibility(GONE);
        }

        for (TrainingSet set : day.getTrainingSets())
        {
            addTrainingSet(set);
        }

        requestLayout();
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;

        for (View view : exerciseViews)
        {
            WorkoutListItemHolder holder = (WorkoutListItemHolder) view.getTag();
            holder.subtitleView.setTextColor(this.textColor);
        }
    }

    public void setTextSize(float val)
    {
        this.textSize = val;

        for (View view : exerciseViews)
        {
            WorkoutListItemHolder holder = (WorkoutListItemHolder) view.getTag();
            // The stored value is in pixels, so it is applied with the pixel unit rather than as
            // scaled sp.
            holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void addTrainingSet(TrainingSet set)
    {
        WorkoutListItemHolder holder = new WorkoutListItemHolder();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_workout_list_item_exercise, this, false);

        holder.titleView = (TextView) view.findViewById(R.id.item_exercise_text);
        holder.iconView = (ImageView) view.findViewById(R.id.item_exercise_image);
        holder.subtitleView = (TextView) view.findViewById(R.id.item_exercise_repetitions);

        // Applied before the cell is added, so cells created after a setter call match the earlier
        // ones.
        if (textColor != null)
        {
            holder.subtitleView.setTextColor(textColor);
        }

        if (textSize != -1f)
        {
            holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        view.setTag(holder);
        addView(view);

        holder.titleView.setText(set.getExercise().getName());
        ImageLoader.getInstance().displayImage(VideoUriResolver.getThumbnailUrl(set.getExercise().getId()), holder.iconView);
        // The format string receives the set count and then the repetition count.
        holder.subtitleView.setText(getContext().getString(R.string.exercise_set_times_repition, set.getSets(), set.getRepetitions()));

        exerciseViews.add(view);

        // Every exercise adds exactly one pause, including the last exercise.
        addPause(set.getPause());
    }

    public void addPause(int pauseMilliseconds)
    {
        TextView pause = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_workout_list_item_pause, this, false);
        addView(pause);

        // Integer division truncates to whole seconds, so 1500 ms shows as 1.
        String timeString = getContext().getString(R.string.exercise_set_pause, pauseMilliseconds / 1000);
        pause.setText(timeString);

        pauseViews.add(pause);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int exerciseViewsWidth = 0;
        int totalHeight = 0;

        // measure the child views
        for (View child : exerciseViews)
        {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            exerciseViewsWidth += child.getMeasuredWidth();
            totalHeight = Math.max(totalHeight, child.getMeasuredHeight());
        }

        // Pauses are measured only so their sizes are known in onLayout; they add nothing to the
        // height.
        for (View child : pauseViews)
        {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // Pauses match exercises in number, so size - 1 is the number of gaps between exercises.
        // The extra term reaches past the last exercise to the last pause's right edge: three
        // cells 100 wide, spacing 8 and a last pause 40 wide with no padding give 300 + 16 + 4 +
        // 20 = 340.
        int totalWidth = exerciseViewsWidth + itemSpacing * (pauseViews.size() - 1);
        if (pauseViews.size() > 0)
        {
            totalWidth += itemSpacing/2 + pauseViews.get(pauseViews.size() - 1).getMeasuredWidth()/2 + pauseViews.get(pauseViews.size() - 1).getPaddingRight();
        }

        totalWidth += getPaddingLeft() + getPaddingRight();
        totalHeight += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int cellx;
        int celly;
        int cellIndex = 0;

        for (View child : exerciseViews)
        {
            if (child == null)
                break;

            int cellWidth = child.getMeasuredWidth();
            int cellHeight = child.getMeasuredHeight();

            // Each cell starts at index times width plus index times spacing, so all cells are
            // assumed to share one width.
            cellx = getPaddingLeft() + cellIndex * cellWidth + itemSpacing * cellIndex;
            celly = getPaddingTop();

            child.layout(cellx, celly, cellx + cellWidth, celly + cellHeight);
            cellIndex++;
        }

        // Pause numbering starts at 1 because pause i sits in the gap after exercise i - 1.
        cellIndex = 1;

        // pauses are centered in the gaps between the exercises, vertically on the exercise image
        if (exerciseViews.size() > 0)
        {
            View exerciseView = exerciseViews.get(0);
            int exerciseWidth = exerciseView.getMeasuredWidth();
            View exerciseImage = exerciseView.findViewById(R.id.item_exercise_image);
            // Read after the exercise cells were laid out above, so the image already has its
            // height.
            int exerciseRowHeight = exerciseImage.getHeight();

            for (View child : pauseViews)
            {
                // Moves the pause to the end of the drawing order so a pause wider than the gap is
                // drawn over the cells.
                child.bringToFront();

                int cellWidth = child.getMeasuredWidth();
                int cellHeight = child.getMeasuredHeight();

                // Centers pause i on left + i * width + (i - 1) * spacing + spacing / 2. Width 100
                // and spacing 8 put the first pause's center at 104, midway between the first
                // cell's right edge at 100 and the second cell's left edge at 108, ignoring
                // padding.
                cellx = getPaddingLeft() + cellIndex * exerciseWidth + itemSpacing * cellIndex - (itemSpacing >> 1) - (cellWidth >> 1);
                // Centered vertically on half the first exercise's image height, measured from the
                // top padding.
                celly = getPaddingTop() + (exerciseRowHeight >> 1) - (cellHeight >> 1);

                child.layout(cellx, celly, cellx + cellWidth, celly + cellHeight);
                cellIndex++;
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new LayoutParams(getContext(), attrs);
    }
}
