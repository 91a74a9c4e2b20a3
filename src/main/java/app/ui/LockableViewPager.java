/*
 * A ViewPager whose swiping can be switched off, or whose touches can be passed through entirely.
 * Two flags decide how each touch event is handled, and the transparent flag takes priority over
 * the paging flag.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class LockableViewPager extends ViewPager {
    private boolean pagingEnabled = true;
    private boolean transparentTouch = false;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In transparent mode the event is not consumed, so it falls through to whatever lies
        // beneath this pager.
        if (this.transparentTouch) {
            return false;
        } else if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            // With paging off the event is consumed but does nothing, so no swipe happens.
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting keeps child views from seeing the gesture, and onTouchEvent then declines
        // it as well.
        if (this.transparentTouch) {
            return true;
        } else if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting leaves children free to handle their own touches while paging is
            // off.
            return false;
        }
    }

    public void setTransparentTouch(boolean transparentTouch) {
        this.transparentTouch = transparentTouch;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        Log.d(getClass().getSimpleName(), "setCurrentItem: item=" + item);
    }
}
