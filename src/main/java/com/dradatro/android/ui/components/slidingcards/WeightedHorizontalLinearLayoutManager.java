/*
 * Lays out RecyclerView children so each one is measured exactly as wide as the screen, which
 * makes each card fill the screen. The width is read once, at construction, through
 * CountryHelper.getScreenWidth. measureChild and measureChildWithMargins build the same specs and
 * do not use the parent specs passed in. The child's height comes from its own layout height. The
 * boolean constructor fixes the orientation to horizontal; the other constructors take the
 * superclass default or the XML attributes.
 */
package com.dradatro.android.ui.components.slidingcards;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.ui.CountryHelper;

public class WeightedHorizontalLinearLayoutManager extends LinearLayoutManager
{
    /**
     * The screen width, so each child spans the screen.
     */
    private int childWidth;
    /**
     * Set only in the constructors, so this class does not change it after a rotation or resize.
     */
    private int screenWidth;

    public WeightedHorizontalLinearLayoutManager(final Context context)
    {
        super(context);
        this.screenWidth = CountryHelper.getScreenWidth(context);
        this.childWidth = this.screenWidth;
    }

    public WeightedHorizontalLinearLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.screenWidth = CountryHelper.getScreenWidth(context);
        this.childWidth = this.screenWidth;
    }

    public WeightedHorizontalLinearLayoutManager(final Context context, final boolean reverseLayout)
    {
        // The orientation is always HORIZONTAL here; only the direction of the layout can be
        // chosen.
        super(context, HORIZONTAL, reverseLayout);
        this.screenWidth = CountryHelper.getScreenWidth(context);
        this.childWidth = this.screenWidth;
    }

    @Override
    public void measureChild(final View child, final int parentWidthMeasureSpec, final int parentHeightMeasureSpec)
    {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // These params are only read for the child's height; they are never attached to the child.
        final RecyclerView.LayoutParams insetsNew = new RecyclerView.LayoutParams(this.childWidth, lp.height);
        // With a screen width of 1080 px, the child measures exactly 1080 px wide, whatever width
        // the parent spec allows.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(this.childWidth, View.MeasureSpec.EXACTLY);
        // A fixed height is the most the child gets; MATCH_PARENT (-1) or WRAP_CONTENT (-2) is
        // resolved against the parent's height.
        final int heightSpec = insetsNew.height >= 0
                ? View.MeasureSpec.makeMeasureSpec(insetsNew.height, View.MeasureSpec.AT_MOST)
                : getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom(), insetsNew.height, canScrollVertically());
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public void measureChildWithMargins(final View child, final int parentWidthMeasureSpec, final int parentHeightMeasureSpec)
    {
        // The superclass measures first, then child.measure below measures again with the fixed
        // specs, so the final size comes from those specs and not from the margin-aware one.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        final RecyclerView.LayoutParams insetsNew = new RecyclerView.LayoutParams(this.childWidth, lp.height);
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(this.childWidth, View.MeasureSpec.EXACTLY);
        final int heightSpec = insetsNew.height >= 0
                ? View.MeasureSpec.makeMeasureSpec(insetsNew.height, View.MeasureSpec.AT_MOST)
                : getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom(), insetsNew.height, canScrollVertically());

        child.measure(widthSpec, heightSpec);
    }
}
