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

public class DragDropGallery extends GalleryBase implements View.OnLongClickListener, DragArea.DragListener {

    private boolean dragging = false;
    private DragDropGalleryItem dragItem;
    private DragPreview dragShadow;
    private DragArea dragArea;
    private DragDropAdapter adapter;
    private DragDropListener dragListener;
    private HorizontalScrollView parentScrollView;
    private int scrollSpeed;
    private static Handler scrollHandler = new Handler();
    private boolean dragDropEnabled = true;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            updateScrollSpeed();
            if (scrollSpeed != 0) {
                parentScrollView.fling(scrollSpeed);
                scrollHandler.postDelayed(this, 50);
            }
        }
    };

    public DragDropGallery(Context context) {
        super(context);
    }

    public DragDropGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragDropGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private class DragDropGalleryItem extends GalleryItem {
        float originX;
        float originY;
        boolean selected;
    }

    @Override
    public void bindItem(GalleryItem item, int positionCount) {
        super.bindItem(item, positionCount);
        ((DragDropGalleryItem) item).selected = adapter.isDraggable(positionCount);
    }

    @Override
    protected GalleryItem getNewViewItem() {
        return new DragDropGalleryItem();
    }

    public void setDragMode(boolean dragging) {
        this.dragging = dragging;
        if (this.dragging) {
            dragItem.view.animate().translationY(dragItem.view.getHeight());
        } else {
            dragItem.view.animate().translationY(0);
        }
    }

    public void setDragDropEnabled(boolean enabled) {
        this.dragDropEnabled = enabled;
    }

    public void addLongClickListenerToView(View view) {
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
            long key = (long) view.getTag(-1);
            dragItem = (DragDropGalleryItem) items.get(key);
            Rect rect = new Rect((int) dragArea.getTouchX(), (int) dragArea.getTouchY(), 0, 0);
            dragArea.offsetRectIntoDescendantCoords(dragItem.view, rect);
            rect.left -= dragItem.view.getTranslationX();
            dragShadow = new DragPreview(dragItem.view, new Point(rect.left, rect.top));
            dragArea.beginDrag(null, dragShadow);
            return true;
        }
        return false;
    }

    @Override
    public void onChildAdded(View view, int index) {
        super.onChildAdded(view, index);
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

    private void animateItemTo(DragDropGalleryItem item, int targetPositionCount) {
        if (item.currentPosition != item.position + targetPositionCount) {
            item.currentPosition = item.position + targetPositionCount;
            item.view.animate().translationX(item.originX + (item.view.getMeasuredWidth() + itemSpacing) * targetPositionCount);
            if (item.labelView != null)
                item.labelView.setTranslationX(item.originY + (item.view.getMeasuredWidth() + itemSpacing) * targetPositionCount);
        }
    }

    public int findFreeSlot() {
        for (int i = 0; i < items.values().size(); i++) {
            boolean occupied = false;
            for (GalleryItem value : items.values()) {
                if (value != dragItem && i == value.currentPosition) {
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
    public void onDragStart() {
        dragItem.view.animate().alpha(.5f);
        for (GalleryItem item : items.values()) {
            DragDropGalleryItem dgs = (DragDropGalleryItem) item;
            if (dgs.selected) {
                dgs.originX = dgs.view.getTranslationX();
                if (dgs.labelView != null) {
                    dgs.labelView.animate().alpha(0);
                    dgs.originY = dgs.labelView.getTranslationX();
                }
                dgs.view.animate().scaleX(.8f).scaleY(.8f).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
        if (dragListener != null)
            dragListener.onDragStarted();
    }

    private void updateScrollSpeed() {
        if ((scrollSpeed < 0) && (parentScrollView.getScrollX() == 0))
            scrollSpeed = 0;
        else if ((scrollSpeed > 0) && (parentScrollView.getScrollX() >= getWidth() - parentScrollView.getWidth()))
            scrollSpeed = 0;
    }

    @Override
    public void onDragMove(MotionEvent event) {

        Rect rect = new Rect((int) event.getX(), (int) event.getY(), 0, 0);
        dragArea.offsetRectIntoDescendantCoords(this, rect);
        for (GalleryItem item : items.values()) {
            DragDropGalleryItem dgs = (DragDropGalleryItem) item;
            if (dgs.selected) {
                float selectionBorder = dgs.view.getX() + dgs.view.getMeasuredWidth() / 2;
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

        if (parentScrollView != null) {
            float scroll = event.getX() / parentScrollView.getWidth();
            if (scroll < 0.2f || scroll > 0.8f) {
                boolean fling = scrollSpeed == 0;
                if (scroll < 0.2f)
                    scrollSpeed = (int) ((scroll - 0.2f) * 3000);
                else
                    scrollSpeed = (int) ((scroll - 0.8f) * 3000);
                updateScrollSpeed();
                if (fling && (scrollSpeed != 0))
                    scrollHandler.postDelayed(scrollRunnable, 50);
            } else
                scrollSpeed = 0;
        }
    }

    @Override
    public void onDragEnd(MotionEvent ev) {

        scrollSpeed = 0;

        if (dragging) {
            adapter.removeItem(dragItem.position);
            dragItem.view.setAlpha(1);
            dragging = false;
        } else {
            dragItem.view.animate().alpha(1);
            adapter.moveItem(dragItem.position, dragItem.currentPosition);
        }

        for (GalleryItem item : items.values()) {
            DragDropGalleryItem dgs = (DragDropGalleryItem) item;
            if (dgs.selected) {
                if (dgs.labelView != null)
                    dgs.labelView.animate().alpha(1);
                dgs.view.animate().scaleX(1).scaleY(1);
            }
        }

        if (dragListener != null)
            dragListener.onDragEnded();

        adapter.notifyDataSetChanged();

    }

    @Override
    public void setAdapter(GalleryAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DragDropAdapter) {
            this.adapter = (DragDropAdapter) adapter;
            dragArea = this.adapter.getDragArea();
            dragArea.addListener(this, this);
        }
    }

    @Override
    public void onChildBound(View child, int index) {
        tagViewForLongClick(child, adapter.getItemId(index));
    }

    public DragPreview getDragShadow() {
        return dragShadow;
    }

    public int getDragedItemPosition() {
        return dragItem.position;
    }

    public void setDragDropListener(DragDropListener listener) {
        dragListener = listener;
    }

    public void setParentScrollView(HorizontalScrollView scrollView) {
        parentScrollView = scrollView;
        this.setMinimumWidth(parentScrollView.getMeasuredWidth());
    }

    @Override
    public int getMinimumWidth() {
        return parentScrollView == null ? super.getMinimumWidth() : parentScrollView.getMeasuredWidth();
    }
}
