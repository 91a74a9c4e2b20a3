/*
 * Lists training days grouped by level under header rows. The constructor flattens the nested
 * per-level lists into days, keyed by position, stamps each day with its 1-based level and notes
 * the position of the chosen day. getView binds a recycled row through a view holder, highlighting
 * the selected row and showing the lock, completion icon and date. getHeaderId and getHeaderView
 * give one header per level, identified by the level number.
 */
package app.ui;

import android.content.Context;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Adapter for the listview that contains the TrainingDay-Items. 
 * It supports header-items that separate the single level and is similar to a section-binder / section-list.
 *
 */
public final class TrainingDayAdapter extends BaseAdapter implements ListHeaderSource {

    /**
     * Holder to increase speed by avoiding findViewById() on list-scrolls.
     */
    final class TrainingDayHolder {
    	
        TextView dayText;
        TextView dateText;
        TextView durationText;
        ImageView completedIcon;
        ImageView lockedIcon;
    }

    /**
     * Keys run from 0 to count-1 in input order, so list positions double as keys; the map is
     * filled once in the constructor.
     */
    public final Map<Integer, TrainingDay> days = new HashMap<Integer, TrainingDay>();

    /**
     * Position of the training day whose id was passed to the constructor.
     */
    public int selectedPosition;

    
    /**
     * The currently selected View. It is not ensured that this is yet initialized or can be used.
     * It is set when the list calls #getView for the selectedPosition
     */
    public View selectedView;

    /**
     * When set, no day is shown as locked.
     */
    public boolean locked = false;

	private final LayoutInflater inflater;

    public TrainingDayAdapter(Context context, List<List<TrainingDay>> inDays, long selectedTrainingDayId) {
		this.indexDays(inDays,selectedTrainingDayId);
		this.inflater=LayoutInflater.from(context);
    }

	/**
	 * Levels are numbered from 1 in list order, and setLevel writes onto the caller's TrainingDay
	 * objects. E.g. inDays [[a, b], [c]] puts a at 0 and b at 1 with level 1, and c at 2 with
	 * level 2.
	 */
	private void indexDays(List<List<TrainingDay>> inDays,long selectedId) {
	    int count = 0;

	    int currentLevel = 1;

	    for (List<TrainingDay> level : inDays) {
	        for (TrainingDay day : level) {
	            // If several days carry the selected id the last one wins; if none does,
	            // selectedPosition keeps its default 0 and the first row is highlighted.
	            if (day.getTrainingDayId() == selectedId) {
	                this.selectedPosition = count;
	            }
	            day.setLevel(currentLevel);
	            this.days.put(count, day);
	            ++count;
	        }
	        ++currentLevel;
	    }
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	final public View getView(int position, View cachedView, ViewGroup parent) {

        TrainingDay currentDay = this.days.get(position);


        final View returnView;
        final TrainingDayHolder holder;

        // A new row gets its views looked up once and stored in the tag; a recycled row reads them
        // back from the tag.
        if (cachedView == null) {
            returnView = this.inflater.inflate(R.layout.fragment_training_days_item, parent, false);
            holder = new TrainingDayHolder();
            returnView.setTag(holder);
            holder.dayText = (TextView) returnView.findViewById(R.id.training_overview_exercise_day);
            holder.dateText = (TextView) returnView.findViewById(R.id.training_overview_exercise_date);
            holder.durationText = (TextView) returnView.findViewById(R.id.training_overview_exercise_duration);
            holder.completedIcon = (ImageView) returnView.findViewById(R.id.training_overview_exercise_completed);
            holder.lockedIcon = (ImageView) returnView.findViewById(R.id.training_overview_exercise_locked);
        } else {
            returnView = cachedView;
            holder = (TrainingDayHolder) returnView.getTag();
        }


        // Days on level 1 never show the lock icon.
        if (locked ||  currentDay.getLevel() == 1) {
            holder.lockedIcon.setVisibility(View.GONE);
        } else {
            holder.lockedIcon.setVisibility(View.VISIBLE);
        }

        // highlight selected day
        final boolean selected = position == selectedPosition;
        if (selected) {
            // The reference is replaced whenever the selected position is bound, so it points at
            // the last row view used for it.
            selectedView = returnView;
        }

        if (selected) {
            returnView.setBackgroundResource(com.dradatro.android.voicefeedback.R.color.grey_light);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                returnView.setBackground(null);
            } else {
                returnView.setBackgroundDrawable(null);
            }
        }
        
        
        holder.dayText.setText(returnView.getResources().getString(R.string.training_plan_day) + " " + currentDay.getDayInLevel() + ":");
        // The duration is treated as milliseconds and formatted from seconds, e.g. 125000 becomes
        // 02:05.
        holder.durationText.setText(DateUtils.formatElapsedTime(currentDay.getTrainingDayDuration() / 1000));
        


        // The date is hidden only when the day is not completed and has no to-do date, marked by
        // -1; INVISIBLE keeps its space in the layout.
        if (!(currentDay.getDateCompleted() > 0) && currentDay.getDateToDo() == -1) {
            holder.dateText.setVisibility(View.INVISIBLE);
        } else {
            holder.dateText.setVisibility(View.VISIBLE);
        }

        // A completion date takes precedence over the to-do date and also shows the completed
        // icon.
        if (currentDay.getDateCompleted() > 0) {
            holder.dateText.setText(DateUtils.formatDateTime(inflater.getContext(), currentDay.getDateCompleted(), DateUtils.FORMAT_SHOW_DATE));
            holder.completedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.dateText.setText(DateUtils.formatDateTime(inflater.getContext(), currentDay.getDateToDo(), DateUtils.FORMAT_SHOW_DATE));
            holder.completedIcon.setVisibility(View.GONE);
        }
        return returnView;
    }

    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        // Ids are the positions, which stay stable because this class does not change days after
        // construction.
        return true;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return this.days.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return this.days.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive rows on one level share this id, the level number, so one header shows per
        // level.
        return ((TrainingDay) this.getItem(position)).getLevel();
    }

    @Override
    public View getHeaderView(int position, View cachedView, ViewGroup parent) {
        final View returnView ;
        final TextView holder;
        // As in getView, the title TextView itself is kept as the tag of a new header view.
        if (cachedView == null) {
            returnView = this.inflater.inflate(R.layout.fragment_training_days_seperator, null);
            holder = (TextView) returnView.findViewById(R.id.training_overview_level_title);
            returnView.setTag(holder);
            // ..makes separators clickable
            returnView.setClickable(true);
        } else {
            returnView = cachedView;
            holder = (TextView) returnView.getTag();
        }
        
        // The header text is the level label followed by the level number of the row at this
        // position.
        holder.setText(returnView.getResources().getString(R.string.training_plan_level) +" "+((TrainingDay) this.getItem(position)).getLevel());
        return returnView;
    }

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#areAllItemsEnabled()
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;		
	}
}
