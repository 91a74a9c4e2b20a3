/*
 * Adapts a menu's items for a popup list, showing either only the non-action items or all visible
 * ones, and hides the currently expanded item. updateExpandedIndex finds that item's position in
 * the constructor and on each notifyDataSetChanged. getCount then reports one fewer item, and
 * getItemAt skips over the hidden slot, so list positions never land on the expanded item.
 */
package app.ui;

import android.support.annotation.RestrictTo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class MenuAdapter extends BaseAdapter {
    static final int itemLayout = android.support.v7.appcompat.R.layout.abc_popup_menu_item_layout;
    boolean forceShowIcon;
    // -1 means no item is hidden; otherwise it is the hidden item's position among the non-action
    // items.
    private int expandedIndex = -1;
    private final LayoutInflater inflater;
    public MenuBuilder menu;
    private final boolean showNonActionOnly;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean showNonActionOnly) {
        this.showNonActionOnly = showNonActionOnly;
        this.inflater = inflater;
        this.menu = menu;
        updateExpandedIndex();
    }

    @Override
    public final int getCount() {
        ArrayList<MenuItem2> items = this.showNonActionOnly ? this.menu.getNonActionItems() : this.menu.getVisibleItems();
        if (this.expandedIndex < 0) {
            return items.size();
        }
        // One slot is removed for the hidden expanded item.
        return items.size() - 1;
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without attaching it to parent; a recycled row is reused as is.
            convertView = this.inflater.inflate(itemLayout, parent, false);
        }
        // The inflated layout must implement MenuView.ItemView, and also IconMenuView when
        // forceShowIcon is set, or these casts throw.
        MenuView.ItemView itemView = (MenuView.ItemView) convertView;
        if (this.forceShowIcon) {
            ((IconMenuView) convertView).setForceShowIcon(true);
        }
        itemView.initialize(getItemAt(position), 0);
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The hidden index is recomputed before listeners are told, so getCount and getItemAt
        // agree with the new menu state.
        updateExpandedIndex();
        super.notifyDataSetChanged();
    }

    private void updateExpandedIndex() {
        MenuItem2 expandedItem = this.menu.getExpandedItem();
        if (expandedItem != null) {
            ArrayList<MenuItem2> items = this.menu.getNonActionItems();
            int count = items.size();
            for (int i = 0; i < count; i++) {
                // Matched by identity, not equals.
                if (((MenuItem2) items.get(i)) == expandedItem) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    public final MenuItem2 getItemAt(int position) {
        ArrayList<MenuItem2> items = this.showNonActionOnly ? this.menu.getNonActionItems() : this.menu.getVisibleItems();
        // the expanded item is hidden, so positions at or after it shift by one
        if (this.expandedIndex >= 0 && position >= this.expandedIndex) {
            // Example: with expandedIndex 2, positions 0 and 1 map to items 0 and 1, and position
            // 2 maps to item 3.
            position++;
        }
        return (MenuItem2) items.get(position);
    }
}
