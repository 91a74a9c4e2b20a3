/*
 * Horizontally scrolling strip of item views that brings one item to rest at the center. Items go
 * into an inner horizontal LinearLayout. updateLayout pads its two ends by half the free width so
 * the first and last items can reach the center, and spaces the other items apart. After a touch
 * ends, a fling or detaching from the window, getCenteredView finds the item nearest the viewport
 * center and snapToItem smooth-scrolls to it, recording centeredIndex. onTouchEvent and fling
 * share flingHandled so that an item already chosen by a fling is not snapped a second time.
 */
package com.dradatro.android.sixpack.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SimpleGallery extends HorizontalScrollView
{
    /**
     * Set by fling when it has snapped to a neighbour itself. It is reset at the start of each
     * touch event so onTouchEvent can skip its own snap.
     */
    private boolean flingHandled;
    /**
     * Index last passed to snapToItem, clamped to the item range when there are items. fling
     * compares against it to tell whether the motion left the current item.
     */
    private int centeredIndex;
    /**
     * Gap in pixels placed before every item except the first; it is truncated to int when
     * applied.
     */
    private float spacing;

    LinearLayout itemContainer;

    public SimpleGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public SimpleGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public SimpleGallery(Context context)
    {
        super(context);
        initViews(context);
    }

    private void initViews(Context context)
    {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        this.itemContainer = new LinearLayout(context);
        this.itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.itemContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(this.itemContainer);

        ViewTreeObserver vto = this.itemContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    final void updateLayout()
    {
        int viewWidth = getWidth();
        int itemsCount = itemContainer.getChildCount();
        if (itemsCount > 0)
        {
            // Half the free width on each side lets an end item sit centered. A view 400 wide with
            // a first item 100 wide gives left padding 150, so at scroll 0 that item's center is
            // at 150 + 50 = 200.
            int left = (viewWidth - itemContainer.getChildAt(0).getWidth()) / 2;
            int right = (viewWidth - itemContainer.getChildAt(itemsCount - 1).getWidth()) / 2;
            itemContainer.setPadding(left, itemContainer.getPaddingTop(), right, itemContainer.getPaddingBottom());

            for (int i = 1; i < itemsCount; i++)
            {
                View child = itemContainer.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                // Only a left margin is set, and never on the first child, so gaps appear between
                // items and not before the first.
                layoutParams.setMargins((int) spacing, 0, 0, 0);
                child.setLayoutParams(layoutParams);
            }
        }

        // Padding and margins move the items, so the view re-centers on whichever item is now
        // nearest.
        snapToItem(getCenteredView());
    }

    public void setSpacing(float spacing)
    {
        this.spacing = spacing;
        // Existing items get the new margin only when updateLayout next runs; this method just
        // stores the value and requests a layout.
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Cleared before super, because super may call fling on ACTION_UP, and fling must be able
        // to mark the event as handled.
        flingHandled = false;
        boolean result = super.onTouchEvent(ev);

        if (!flingHandled)
        {
            // Without a handled fling, lifting or cancelling the touch snaps to the nearest item.
            // A fast fling that has already left the current item also ends up here.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)
            {
                int pos = getCenteredView();
                snapToItem(pos);
            }
        }

        return result;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Snaps again so that centeredIndex matches the scroll position.
        int pos = getCenteredView();
        snapToItem(pos);

    }

    private void snapToItem(int pos)
    {
        if (itemContainer.getChildCount() > 0)
        {
            // Clamping keeps a neighbour step past either end on the end item. With no children,
            // pos is kept as passed, for example -1.
            pos = Math.max(0, Math.min(pos, itemContainer.getChildCount() - 1));
            View view = itemContainer.getChildAt(pos);
            // Scroll offset that puts the item's center at the view center: item left 258, width
            // 100 and view 400 give 258 + 50 - 200 = 108.
            int scrollTo = view.getLeft() + view.getWidth() / 2 - getWidth() / 2;
            smoothScrollTo(scrollTo, 0);
        }

        centeredIndex = pos;
    }

    public int getCenteredView()
    {
        int centeredViewIndex = -1;
        // The starting bound is the container width, so the result is -1 when there are no items.
        // The strict comparison keeps the lower index on a tie.
        float minDistance = itemContainer.getWidth();
        for (int i = 0; i < itemContainer.getChildCount(); i++)
        {
            View view = itemContainer.getChildAt(i);
            float centerX = getScrollX() + getWidth() / 2;
            float viewCenterX = view.getLeft() + view.getWidth() / 2;
            float distance = Math.abs(centerX - viewCenterX);
            if (minDistance > distance)
            {
                centeredViewIndex = i;
                minDistance = distance;
            }
        }
        return centeredViewIndex;
    }

    public void addItem(View view)
    {
        this.itemContainer.addView(view);
        updateLayout();
    }

    @Override
    public void fling(int velocityX)
    {
        super.fling(velocityX);
        // Below the platform's minimum fling speed only the normal scroll runs, and onTouchEvent
        // snaps afterwards.
        if (Math.abs(velocityX) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity())
        {
            int pos = getCenteredView();
            // a fling that did not leave the current item moves to the neighbouring one
            if (pos == centeredIndex)
            {
                flingHandled = true;
                // Positive velocity scrolls toward higher indices, so it moves to the next item.
                // The clamp in snapToItem stops it at either end.
                if (velocityX > 0)
                {
                    pos++;
                    snapToItem(pos);
                }
                else
                {
                    pos--;
                    snapToItem(pos);
                }
            }
        }
    }
}
