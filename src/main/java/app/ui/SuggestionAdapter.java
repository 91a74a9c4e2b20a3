package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Supplies search suggestion rows, each with an icon, a title and an optional subtitle, to an
 * adapter view such as a dropdown. The caller sets items directly, and null is treated as an empty
 * list. The filter never narrows the list; it only triggers a refresh of the current items. Row
 * views are reused through a ViewHolder stored in each view's tag.
 */
public final class SuggestionAdapter extends BaseAdapter implements Filterable {
    private Context context;

    /**
     * Replacing this list does not notify observers by itself; a filter pass or an explicit notify
     * is needed.
     */
    public List<Suggestion> items;

    private Filter filter = new Filter() {
        @Override
        protected final FilterResults performFiltering(final CharSequence text) {
            final FilterResults results = new FilterResults();
            if (text != null) {
                // Counts the whole current list. A null text leaves count at 0, so nothing is
                // published.
                results.count = getCount();
            }
            return results;
        }

        @Override
        protected final void publishResults(final CharSequence text, final FilterResults data) {
            // An empty list never sends a change notification.
            if (data != null && data.count > 0) {
                notifyDataSetChanged();
            }
        }
    };

    public SuggestionAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the suggestion's data payload, not the Suggestion itself.
        return items != null ? items.get(position).data : null;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        // Assumes items is non-null here. getCount returns 0 for a null list, so no rows should be
        // requested.
        final Suggestion suggestion = items.get(position);
        ViewHolder holder;
        // Inflates and caches child views only for new rows; recycled rows reuse the holder from
        // the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_search, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.list_item_search_icon);
            holder.titleView = (TextView) view.findViewById(R.id.list_item_search_line1);
            holder.subtitleView = (TextView) view.findViewById(R.id.list_item_search_line2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (suggestion.iconRes != 0) {
            holder.iconView.setImageResource(suggestion.iconRes);
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the row, unlike the subtitle, which is removed
            // with GONE.
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        holder.titleView.setText(suggestion.title);
        holder.subtitleView.setText(suggestion.subtitle);
        // Checks the text actually shown, so a null or empty subtitle both collapse the second
        // line.
        if (TextUtils.isEmpty(holder.subtitleView.getText())) {
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.subtitleView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    static final class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
    }

    /**
     * Fields are package-private, so these items can only be filled from this package.
     */
    public static final class Suggestion {
        Object data;
        int iconRes;
        String title;
        String subtitle;
    }
}
