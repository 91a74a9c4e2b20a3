/*
 * Sizes a ViewPager's height from a PageHeightAdapter instead of from its children. onMeasure
 * measures each child at unbounded height, then reports the stored animatedHeight. That height is
 * seeded on the first measure from the current page's adapter height, floored at the minimum
 * height. Callers change the height through setAnimatedHeight, which triggers a new layout pass.
 */
package com.dradatro.android.onboarding.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dradatro.android.onboarding.PageHeightAdapter;

/**
 * ViewPager whose height follows the height of the current page.
 */
public class DynamicHeightViewPager extends ViewPager {
    /**
     * Zero means not yet set; the next onMeasure replaces it with the current page's height.
     */
    private int animatedHeight = 0;

    public DynamicHeightViewPager(Context context) {
        super(context);
    }

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageHeight(int position) {
        int pageHeight = ((PageHeightAdapter) getAdapter()).getPageHeight(position);
        // The result is never below the minimum height, e.g. an adapter height of 120 with a
        // minimum of 200 gives 200.
        return pageHeight == 0 ? getMinimumHeight() : Math.max(pageHeight, getMinimumHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child measure its full content height instead of
            // being clipped to the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        int measuredHeight = Math.max(((PageHeightAdapter) getAdapter()).getPageHeight(getCurrentItem()),
                getMinimumHeight());

        // Once seeded, later measures keep the stored value, so changing pages does not resize the
        // pager until setAnimatedHeight is called.
        if (animatedHeight == 0) {
            animatedHeight = measuredHeight;
        }

        setMeasuredDimension(getMeasuredWidth(), animatedHeight);
    }

    public void setAnimatedHeight(int animatedHeight) {
        this.animatedHeight = animatedHeight;
        requestLayout();
    }

}
