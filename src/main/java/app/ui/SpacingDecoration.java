/*
 * Adds bottom spacing, in pixels, below every item except the adapter's last one, so the spacing
 * only separates items.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public SpacingDecoration(final int space) {
        this.spacing = space;
    }
    @Override
    public final void getItemOffsets(
            final Rect outRect,
            final View view,
            final RecyclerView parent,
            final RecyclerView.State state) {
        // With 3 items, positions 0 and 1 get bottom = spacing, and position 2 keeps 0.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = this.spacing;
        }
    }

    private final int spacing;
}
