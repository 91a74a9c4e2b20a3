/*
 * Adapts a list of training days for a list view, reusing row views through a holder stored in
 * each row's tag. getView fills each row's name and formatted duration, highlights the row at
 * selectedPosition and records it in selectedView. Each edit button carries its day as a tag, so
 * onClick can pass that day to the optional listener. The public fields days, selectedPosition,
 * selectedView and listener are the state shared between these methods and outside code.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

import java.util.List;

/**
 * Adapter for displaying the list of training days.
 */
public final class CustomWorkoutDayAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Caches the three child views that are looked up once per inflated row, so recycled rows skip
     * findViewById.
     */
    final class DayViewHolder {
        ImageView editButton;
        TextView durationView;
        TextView nameView;
    }

    public static interface OnDayClickListener {
        public void onDayClick(TrainingDay day);
    }

    public List<TrainingDay> days;
    public View selectedView;
    public int selectedPosition = -1;

    private LayoutInflater inflater;
    public OnDayClickListener listener;

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    /**
     * Construct the adapter on a list of days.
     *
     * @param context
     *            Context to use for layout inflation.
     * @param days
     *            List of days to show.
     */
    public CustomWorkoutDayAdapter(Context context, List<TrainingDay> days) {
        this.days = days;
        // The first day starts selected, overriding the field's default of -1.
        this.selectedPosition = 0;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows a slot in the list rather than a particular day.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DayViewHolder holder;
        TrainingDay day = days.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_custom_workout_item, null);
            holder = new DayViewHolder();
            view.setTag(holder);

            holder.nameView = (TextView) view.findViewById(R.id.custom_workout_item_name);
            holder.durationView = (TextView) view.findViewById(R.id.custom_workout_item_duration);
            holder.editButton = (ImageView) view.findViewById(R.id.custom_workout_item_edit);
            // The adapter itself is the one click listener for every row; the day comes from the
            // button's tag, which is set on each bind.
            holder.editButton.setOnClickListener(this);

            ImageView icon = (ImageView) view.findViewById(R.id.custom_workout_item_duration_icon);
            Resources res = icon.getResources();
            // The tint is applied only at inflation, because recycled rows keep it.
            icon.setColorFilter(res.getColor(com.dradatro.android.voicefeedback.R.color.text_color_primary), PorterDuff.Mode.MULTIPLY);
        }
        else {
            holder = (DayViewHolder) view.getTag();
        }

        holder.nameView.setText(day.getName());
        // The duration is divided by 1000 because formatElapsedTime takes seconds, so 95000
        // becomes "01:35".
        holder.durationView.setText(DateUtils.formatElapsedTime(day.getTrainingDayDuration() / 1000));
        // The tag is reset on every bind so that a recycled button reports its current day, not
        // the one it showed before.
        holder.editButton.setTag(day);

        boolean selected = (position == selectedPosition);
        if (selected) {
            selectedView = view;
        }

        // Unselected rows must clear their background, or a recycled row that was once selected
        // stays grey; API 16 and later use setBackground, older versions use
        // setBackgroundDrawable.
        if (selected) {
            view.setBackgroundResource(com.dradatro.android.voicefeedback.R.color.grey_light);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(null);
        }
        else {
            view.setBackgroundDrawable(null);
        }

        return view;
    }

    /**
     * Clicking a day passes it along to the listener.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast holds because only edit buttons register this listener, and each gets a
            // TrainingDay tag in getView.
            listener.onDayClick((TrainingDay) v.getTag());
        }
    }
}
