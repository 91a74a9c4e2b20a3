/*
 * Lets gallery items be reordered, or removed, by long-pressing and dragging them inside the
 * DragArea that the DragAdapter supplies. setAdapter registers the gallery as that area's drag
 * listener. Item views are tagged with their item id and wired for long clicks, and a long click
 * starts a drag with a shadow anchored at the touch point. While the finger moves, neighbouring
 * items slide one slot aside, the dragged item claims the free slot, and the parent scroll view
 * scrolls near its edges. When the drag ends the item is either removed or moved to its target
 * slot, and the adapter is refreshed.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;

public class DragDropGallery extends DradatroGallery implements View.OnLongClickListener, DragListener {

    private boolean dragging = false;
    private GalleryItem dragItem;
    private ViewDragShadow dragShadow;
    private DragArea dragArea;
    private DragAdapter adapter;
    private DragStateListener dragListener;
    /**
     * Set through setParentScrollView; auto-scroll and the minimum width only apply when it is
     * present.
     */
    HorizontalScrollView scrollView;
    /**
     * Negative scrolls left and positive scrolls right; zero means no auto-scroll is running.
     */
    int scrollVelocity;
    static Handler handler = new Handler();
    private boolean dragDropEnabled = true;

    private final Runnable scrollRunnable = new ScrollRunnable(this);

    public DragDropGallery(Context context) {
        super(context);
    }

    public DragDropGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragDropGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void applyData(ItemHolder item, int positionCount) {
        // Needs a DragAdapter from setAdapter, since the draggable flag comes from it for each
        // position.
        super.applyData(item, positionCount);
        ((GalleryItem) item).draggable = adapter.isDraggable(positionCount);
    }

    @Override
    protected ItemHolder createViewHolder() {
        return new GalleryItem(this);
    }

    /**
     * Only valid while a drag is running, because it moves dragItem. True slides the item's
     * content down by its own height and makes onDragEnd remove the item instead of moving it.
     */
    public void setDragMode(boolean dragging) {
        this.dragging = dragging;
        if (this.dragging) {
            dragItem.contentView.animate().translationY(dragItem.contentView.getHeight());
        } else {
            dragItem.contentView.animate().translationY(0);
        }
    }

    public void setDragDropEnabled(boolean enabled) {
        this.dragDropEnabled = enabled;
    }

    public void addLongClickListenerToView(View view) {
        // Stops at the first clickable view that has no long-click handler and attaches there.
        // Views that are already long-clickable, and non-clickable groups, are searched further
        // down.
        if (view.isClickable() && !view.isLongClickable()) {
            view.setOnLongClickListener(this);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                addLongClickListenerToView(group.getChildAt(i));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (dragDropEnabled) {
            // Relies on tagViewForLongClick having stored the item id on this view.
            long key = (long) view.getTag(-1);
            dragItem = (GalleryItem) activeViews.get(key);
            // Only the top-left corner is used. It is the touch point mapped into the item's
            // content and corrected for its translation: a touch at x 250 over content laid out at
            // 200 with translationX 30 gives an offset of 20 from the drawn edge.
            Rect rect = new Rect((int) dragArea.getTouchX(), (int) dragArea.getTouchY(), 0, 0);
            dragArea.offsetRectIntoDescendantCoords(dragItem.contentView, rect);
            rect.left -= dragItem.contentView.getTranslationX();
            dragShadow = new ViewDragShadow(dragItem.contentView, new Point(rect.left, rect.top));
            dragArea.beginDrag(null, dragShadow);
            return true;
        }
        return false;
    }

    @Override
    public void onAddContent(View view, int index) {
        super.onAddContent(view, index);
        if (adapter.isDraggable(index)) {
            view.setOnLongClickListener(this);
            addLongClickListenerToView(view);
        }
    }

    // stores the item id under tag key -1 so the long-click handler can look the item up
    public void tagViewForLongClick(View view, long key) {
        if (view.isLongClickable())
            view.setTag(-1, key);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                tagViewForLongClick(group.getChildAt(i), key);
        }
    }

    private void animateItemTo(GalleryItem item, int targetPositionCount) {
        // targetPositionCount is a slot offset from the item's own position. The animation only
        // starts when the target changes, so repeated move events do not restart it. Example:
        // width 100, spacing 10 and offset 1 move the item to originX + 110.
        if (item.targetPosition != item.position + targetPositionCount) {
            item.targetPosition = item.position + targetPositionCount;
            item.contentView.animate().translationX(item.originX + (item.contentView.getMeasuredWidth() + itemSpacing) * targetPositionCount);
            if (item.dividerView != null)
                item.dividerView.setTranslationX(item.dividerOriginX + (item.contentView.getMeasuredWidth() + itemSpacing) * targetPositionCount);
        }
    }

    public int findFreeSlot() {
        // Returns the lowest slot index that no other item targets, or -1 if all are taken.
        // Example: with four items and the dragged one excluded, if the others target 0, 1 and 3,
        // the result is 2.
        for (int i = 0; i < activeViews.values().size(); i++) {
            boolean occupied = false;
            for (ItemHolder value : activeViews.values()) {
                if (value != dragItem && i == value.targetPosition) {
                    occupied = true;
                    break;
                }
            }
            if (!occupied)
                return i;
        }
        return -1;
    }

    @Override
    public void onDragStarted() {
        dragItem.contentView.animate().alpha(.5f);
        // The origins saved here are the baselines that animateItemTo offsets from during this
        // drag.
        for (ItemHolder item : activeViews.values()) {
            GalleryItem dgs = (GalleryItem) item;
            if (dgs.draggable) {
                dgs.originX = dgs.contentView.getTranslationX();
                if (dgs.dividerView != null) {
                    dgs.dividerView.animate().alpha(0);
                    dgs.dividerOriginX = dgs.dividerView.getTranslationX();
                }
                dgs.contentView.animate().scaleX(.8f).scaleY(.8f).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
        if (dragListener != null)
            dragListener.onDragStart();
    }

    void autoScroll() {
        // Stops scrolling at either end of the range: at scrollX 0 going left, or once scrollX
        // reaches the gallery width minus the viewport width going right.
        if ((scrollVelocity < 0) && (scrollView.getScrollX() == 0))
            scrollVelocity = 0;
        else if ((scrollVelocity > 0) && (scrollView.getScrollX() >= getWidth() - scrollView.getWidth()))
            scrollVelocity = 0;
    }

    @Override
    public void onDrag(MotionEvent event) {

        Rect rect = new Rect((int) event.getX(), (int) event.getY(), 0, 0);
        // Maps the pointer from DragArea coordinates into this gallery's coordinates.
        dragArea.offsetRectIntoDescendantCoords(this, rect);
        for (ItemHolder item : activeViews.values()) {
            GalleryItem dgs = (GalleryItem) item;
            if (dgs.draggable) {
                // getX includes the item's translation, so the midpoint moves along with the item
                // as it slides.
                float selectionBorder = dgs.contentView.getX() + dgs.contentView.getMeasuredWidth() / 2;
                // An item before the dragged one steps right by one slot until the pointer passes
                // its midpoint. An item after it steps left once the pointer passes its midpoint.
                if (dgs.position < dragItem.position) {
                    if (rect.left > selectionBorder)
                        animateItemTo(dgs, 0);
                    else
                        animateItemTo(dgs, 1);
                } else if (dgs.position > dragItem.position) {
                    if (rect.left > selectionBorder)
                        animateItemTo(dgs, -1);
                    else
                        animateItemTo(dgs, 0);
                }
            }
        }
        animateItemTo(dragItem, findFreeSlot() - dragItem.position);

        if (scrollView != null) {
            // Uses the outer 20% on each side as scroll zones, with speed growing toward the edge:
            // 0.1 gives -300, 0.95 gives 450, and the very edges give -600 or 600.
            float scroll = event.getX() / scrollView.getWidth();
            if (scroll < 0.2f || scroll > 0.8f) {
                // The runnable is posted only when entering a zone from rest, not on every move
                // event inside it.
                boolean fling = scrollVelocity == 0;
                if (scroll < 0.2f)
                    scrollVelocity = (int) ((scroll - 0.2f) * 3000);
                else
                    scrollVelocity = (int) ((scroll - 0.8f) * 3000);
                autoScroll();
                if (fling && (scrollVelocity != 0))
                    handler.postDelayed(scrollRunnable, 50);
            } else
                scrollVelocity = 0;
        }
    }

    @Override
    public void onDragEnd(MotionEvent ev) {

        scrollVelocity = 0;

        // In drag mode the item is deleted; otherwise it is moved from its position to the slot it
        // was animated to.
        if (dragging) {
            adapter.removeItem(dragItem.position);
            dragItem.contentView.setAlpha(1);
            dragging = false;
        } else {
            dragItem.contentView.animate().alpha(1);
            adapter.moveItem(dragItem.position, dragItem.targetPosition);
        }

        for (ItemHolder item : activeViews.values()) {
            GalleryItem dgs = (GalleryItem) item;
            if (dgs.draggable) {
                if (dgs.dividerView != null)
                    dgs.dividerView.animate().alpha(1);
                dgs.contentView.animate().scaleX(1).scaleY(1);
            }
        }

        if (dragListener != null)
            dragListener.onDragFinish();

        // Runs after removeItem or moveItem so the views are rebuilt from the updated data.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setAdapter(GalleryAdapter adapter) {
        super.setAdapter(adapter);
        // Only a DragAdapter enables dragging. Any other adapter leaves the gallery without a drag
        // area or listener registration.
        if (adapter instanceof DragAdapter) {
            this.adapter = (DragAdapter) adapter;
            dragArea = this.adapter.getDragArea();
            dragArea.addListener(this, this);
        }
    }

    @Override
    public void onApplyContent(View child, int index) {
        // Marks every long-clickable view in the child's tree with the item id that onLongClick
        // later reads back.
        tagViewForLongClick(child, adapter.getItemId(index));
    }

    public ViewDragShadow getDragShadow() {
        return dragShadow;
    }

    public int getDragedItemPosition() {
        return dragItem.position;
    }

    public void setDragDropListener(DragStateListener listener) {
        dragListener = listener;
    }

    public void setParentScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
        this.setMinimumWidth(scrollView.getMeasuredWidth());
    }

    @Override
    public int getMinimumWidth() {
        // Keeps the gallery at least as wide as the scroll viewport, following the viewport's
        // current measured width.
        return scrollView == null ? super.getMinimumWidth() : scrollView.getMeasuredWidth();
    }
}
