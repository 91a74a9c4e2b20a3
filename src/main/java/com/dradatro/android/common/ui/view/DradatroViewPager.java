/*
 * A ViewPager whose swiping and page changes can be locked, and which can ignore child scrolling
 * when deciding whether to take a drag. lockSwipe and unlockSwipe flip both the swipe flag and the
 * pressed-state delay together. setShouldDelayChildPressedState can override the delay afterwards,
 * until the next lock or unlock call. While locked, the touch handlers return false, and both
 * setCurrentItem overloads do nothing.
 */
package com.dradatro.android.common.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DradatroViewPager extends ViewPager {

    private boolean swipeDisabled = false;
    private boolean delayChildPressedState = true;
    private boolean childScrollDisabled = false;

    public DradatroViewPager(Context context) {
        this(context, null);
    }

    public DradatroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children also stop delaying their pressed state, so they show press feedback at once while
     * swipes are blocked.
     */
    public void lockSwipe() {
        swipeDisabled = true;
        delayChildPressedState = false;
    }

    public void unlockSwipe() {
        swipeDisabled = false;
        delayChildPressedState = true;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning false reports that no child can scroll by dx, so the pager handles the drag
        // itself instead of leaving it to a child.
        if (childScrollDisabled) {
            return false;
        }

        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean res = false;

        if (!swipeDisabled) {
            // An IllegalArgumentException thrown by the base handler is swallowed, and the event
            // counts as not intercepted.
            try {
                res = super.onInterceptTouchEvent(event);
            }
            catch (IllegalArgumentException e) {
                // ignored
            }
        }

        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = false;

        if (!swipeDisabled) {
            try {
                res = super.onTouchEvent(event);
            }
            catch (IllegalArgumentException e) {
                // ignored
            }
        }

        return res;
    }

    @Override
    public void setCurrentItem(int item) {
        // While locked, the call is dropped silently: the page stays the same even when changed
        // from code.
        if (!swipeDisabled) {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (!swipeDisabled) {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public void setDisableChildScroll(boolean disableChildScroll) {
        this.childScrollDisabled = disableChildScroll;
    }

    /**
     * This value lasts until lockSwipe or unlockSwipe resets it.
     */
    public void setShouldDelayChildPressedState(boolean delayChildPressedState) {
        this.delayChildPressedState = delayChildPressedState;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return delayChildPressedState;
    }
}
