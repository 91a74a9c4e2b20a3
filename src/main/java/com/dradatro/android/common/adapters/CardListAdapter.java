/*
 * Feeds a list of Card objects into an AdapterView. Each card becomes one row with an optional
 * icon, a title and a subtitle, and rows are recycled through a ViewHolder kept in the view tag.
 * Items arrive only through setItems, which replaces the list and triggers a redraw; until then
 * the adapter reports zero rows. The filter is created once, with a reference back to this
 * adapter.
 */
package com.dradatro.android.common.adapters;

import com.dradatro.android.butttrainer.lite.R;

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

public final class CardListAdapter extends BaseAdapter implements Filterable
{
    private Context context;
    private List<Card> items;
    private Filter filter = new CardFilter(this);

    public CardListAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public final int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position)
    {
        // Returns the card's data field rather than the Card itself, so getItem callers receive
        // the payload.
        return items != null ? ((Card)items.get(position)).data : null;
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids are plain positions, so a given card's id changes whenever the list changes.
        return (long)position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        Card card = (Card)items.get(position);
        ViewHolder holder;
        if(view == null)
        {
            // Inflating with a null parent means the row root's layout params are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.card_list_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView)view.findViewById(R.id.card_list_item_icon);
            holder.title = (TextView)view.findViewById(R.id.card_list_item_title);
            holder.subtitle = (TextView)view.findViewById(R.id.card_list_item_subtitle);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder)view.getTag();
        }
        // A zero resource id means no icon. The icon is set INVISIBLE, so it still takes up
        // its space, whereas an empty subtitle is set GONE and collapses.
        if(card.getIconResId() != 0)
        {
            holder.icon.setImageResource(card.getIconResId());
            holder.icon.setVisibility(View.VISIBLE);
        } else
        {
            holder.icon.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(card.getTitle());
        holder.subtitle.setText(card.getSubtitle());
        // The text is read back from the TextView, so a null subtitle and an empty one both hide
        // the line.
        if(TextUtils.isEmpty(holder.subtitle.getText()))
        {
            holder.subtitle.setVisibility(View.GONE);
        } else
        {
            holder.subtitle.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public final void setItems(List<Card> cards)
    {
        // The list is stored by reference, so the caller's later changes to it appear on the next
        // notifyDataSetChanged.
        items = cards;
        notifyDataSetChanged();
    }

    @Override
    public final Filter getFilter()
    {
        return filter;
    }
}
