package app.ui;

import android.view.View;

import com.dradatro.android.sixpack.layout.dragdrop.GalleryAdapter;

/**
 * Adapter of a {@link TrainingListView}: items that can be moved and removed by dragging, each
 * with a pause view placed after it.
 */
public abstract class DragSortAdapter extends GalleryAdapter {

    public abstract EditorHost getOwner();

    public abstract View getPauseView(int position, View view);

    public abstract void moveItem(int oldPosition, int newPosition);

    public abstract boolean isMovable(int position);

    public abstract int getOffset(View contentView, View innerView);

    public abstract void removeAt(int position);

    @Override
    public final View getDividerView(int position, View v) {
        return getPauseView(position, v);
    }

    @Override
    public final int getDividerOffset(View content, View divider) {
        return getOffset(content, divider);
    }
}
