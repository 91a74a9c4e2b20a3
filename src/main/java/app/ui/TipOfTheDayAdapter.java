/*
 * Binds a list of tips to rows, each showing "#" plus the tip number and its title. Row views are
 * recycled through a TipViewHolder kept as the view tag, so findViewById runs only when a row is
 * first inflated. The pro flag and the three colors are read once in the constructor. Each getView
 * then loads the tip's strings and picks text colors and a lock icon from whether that position is
 * unlocked.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.data.tip.TipOfTheDay;

import java.util.List;

public final class TipOfTheDayAdapter extends ArrayAdapter<TipOfTheDay> {
    public static final class TipViewHolder {
        TextView numberView;
        TextView titleView;
        ImageView lockIcon;
        public boolean locked;
    }

    private final Context context;
    private final int highlightColor;
    private final boolean isPro;
    private final int lockedTextColor;
    private final int textColor;
    private final List<TipOfTheDay> tips;

    public TipOfTheDayAdapter(Context context, List<TipOfTheDay> tips) {
        super(context, R.layout.row_tip_of_the_day, tips);
        this.context = context;
        this.tips = tips;

        isPro = ThreeDAppsConfiguration.getInstance().isPro();
        Resources res = context.getResources();
        lockedTextColor = res.getColor(com.dradatro.android.voicefeedback.R.color.grey_dark);
        textColor = res.getColor(com.dradatro.android.voicefeedback.R.color.black);
        highlightColor = res.getColor(com.dradatro.android.voicefeedback.R.color.primary);
    }

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A null view means nothing can be reused, so a new row is inflated and its holder
		// attached; rows made here always give a holder to the getTag cast below.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.row_tip_of_the_day, parent, false);

            TipViewHolder holder = new TipViewHolder();
            holder.numberView = (TextView) view.findViewById(R.id.tip_of_the_day_number);
            holder.titleView = (TextView) view.findViewById(R.id.tip_of_the_day_content);
            holder.lockIcon = (ImageView) view.findViewById(R.id.tip_of_the_day_button_icon);
            view.setTag(holder);
		}

        final TipViewHolder holder = (TipViewHolder) view.getTag();
        final TipOfTheDay tipOfTheDay = tips.get(position);
        tipOfTheDay.loadStrings(context);

        // Positions 0 to 9 are unlocked for everyone, and later positions only in the pro
        // configuration; e.g. position 12 without pro gets grey text and the full-version icon.
        final boolean unlocked = isPro || position < 10;

        holder.numberView.setText("#" + tipOfTheDay.getNumber());
        holder.titleView.setText(tipOfTheDay.getTitle());
        holder.locked = unlocked;

        if (unlocked) {
            holder.numberView.setTextColor(highlightColor);
            holder.titleView.setTextColor(textColor);
            // Clearing the drawable matters because a recycled row may still show the lock icon
            // from a locked position.
            holder.lockIcon.setImageDrawable(null);
        } else {
            holder.numberView.setTextColor(lockedTextColor);
            holder.titleView.setTextColor(lockedTextColor);
            holder.lockIcon.setImageResource(com.dradatro.android.voicefeedback.R.drawable.ic_full_version);
        }

		return view;
	}
}
