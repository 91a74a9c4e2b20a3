/*
 * Sizes the pager to the height of its current page and lets callers set that height from outside.
 * onMeasure measures every child with an unbounded height and reads the current fragment's view
 * height from the adapter's fragments list. It raises that to the minimum height and stores it in
 * animatedHeight the first time the value is nonzero. After that, only setAnimatedHeight changes
 * the reported height, and each call asks for a new layout pass.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedViewPager extends ViewPager
{
    /**
     * Height that onMeasure reports. 0 means it is not set yet, so the next measure pass fills it
     * in.
     */
    private int animatedHeight = 0;

    public AnimatedViewPager(Context context) {
        super(context);
    }

    public AnimatedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each page report its natural height instead of being
            // squeezed to the pager's size.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        // The adapter must be a FragmentItemsAdapter and must be set before measuring, because the
        // cast and the fragments field depend on it.
        FragmentItemsAdapter fragmentsAdapter = (FragmentItemsAdapter) getAdapter();

        int currentItem = getCurrentItem();
        int measuredHeight = 0;
        if (fragmentsAdapter.fragments != null && currentItem < fragmentsAdapter.fragments.size()) {
            Fragment currentFragment = fragmentsAdapter.fragments.get(currentItem);
            if (currentFragment != null && currentFragment.getView() != null) {
                measuredHeight = currentFragment.getView().getMeasuredHeight();
            }
        }
        measuredHeight = Math.max(measuredHeight, getMinimumHeight());

        if (animatedHeight == 0) {
            animatedHeight = measuredHeight;
        }

        setMeasuredDimension(getMeasuredWidth(), animatedHeight);
    }

    public void setAnimatedHeight(int height) {
        this.animatedHeight = height;
        requestLayout();
    }
}
