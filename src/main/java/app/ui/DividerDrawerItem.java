/*
 * Drawer entry that is only a visual separator. It cannot be selected, opens no fragment, and
 * renders a divider layout, reusing any recycled view it is given.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DividerDrawerItem implements DrawerItem {
    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final Fragment createFragment(Context context) {
        return null;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final int getItemId() {
        return 0;
    }

    @Override
    public final String getFragmentName() {
        return null;
    }

    @Override
    public final boolean navigate(ActionBarHostActivity actionBarHostActivity) {
        // Returns true without acting on the activity.
        return true;
    }

    @Override
    public final View getView(Context context, int position, View view, ViewGroup viewGroup, DrawerItemAdapter drawerItemAdapter) {
        // Inflates with no parent, so layout params from the list are not applied. A non-null
        // recycled view is returned unchanged.
        return view == null ? LayoutInflater.from(context).inflate(R.layout.list_item_drawer_divider, null) : view;
    }

    @Override
    public final boolean isHighlighted() {
        return false;
    }
}
