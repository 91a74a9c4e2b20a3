/*
 * List adapter for the navigation drawer. It hands each row's view to its DrawerItem and sorts
 * rows into three view types so recycled views match: enabled configurable items, disabled ones,
 * and dividers. getScrollOffset adds up the heights of the rows above a position plus a header
 * view to find a scroll distance.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public final class DrawerItemAdapter extends ArrayAdapter<DrawerItem> {
    /**
     * Starts at -1, meaning no row is selected yet.
     */
    int selectedPosition;
    private final Context context;
    private final float dividerHeight;
    private final float itemHeight;

    public DrawerItemAdapter(Context context) {
        super(context, 0);
        this.context = context;
        this.selectedPosition = -1;
        this.itemHeight = context.getResources().getDimension(R.dimen.drawer_item_height);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so each divider counts as 17dp converted to
        // pixels.
        this.dividerHeight = TypedValue.applyDimension(1, 17.0f, context.getResources().getDisplayMetrics());
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        return getItem(position).getView(this.context, position, view, viewGroup, this);
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns: 0, 1 and 2.
        return 3;
    }

    @Override
    public final int getItemViewType(int position) {
        DrawerItem drawerItem = getItem(position);
        if (drawerItem instanceof DividerDrawerItem) {
            return 2;
        }
        // Every item that is not a divider is cast to ConfigurableDrawerItem; any other DrawerItem
        // type throws here.
        return !((ConfigurableDrawerItem) drawerItem).isEnabled() ? 1 : 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Dividers cannot be clicked.
        return !(getItem(position) instanceof DividerDrawerItem);
    }

    public final float getScrollOffset(int position, View... views) {
        float extraHeight = 0.0f;
        if (position < 0) {
            return 0.0f;
        }
        int headersShown = 0;
        int dividersShown = 0;
        // Visits the rows strictly before position, starting at 0. Disabled rows (type 1) add no
        // height.
        for (int index = Math.max(-1, 0); index <= position - 1; index++) {
            if (getItemViewType(index) == 0) {
                headersShown++;
            } else if (getItemViewType(index) == 2) {
                dividersShown++;
            }
        }
        int viewIndex = 0;
        // Only views[0] is added, so callers must pass at least one view.
        while (viewIndex <= 0) {
            extraHeight += (float) views[viewIndex].getHeight();
            viewIndex++;
        }
        // Example: the rows before are enabled, divider, disabled; item height is 48px; the
        // divider is 17dp at density 2, so 34px; the header is 100px. The result is 48 + 34 + 100
        // = 182.
        return headersShown * this.itemHeight + dividersShown * this.dividerHeight + extraHeight;
    }
}
