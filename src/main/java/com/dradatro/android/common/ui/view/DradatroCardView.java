/*
 * A CardView that always turns on compatibility padding. Unless it sits inside an AbsListView, it
 * subtracts that padding from its own margins when attached to a window, so the drawn card edges
 * land where the margins say. The padding size comes from the max elevation and the corner radius.
 * getExtraMarginBottom reports the same vertical amount, rounded.
 */
package com.dradatro.android.common.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * Just a {@link android.support.v7.widget.CardView} which enables compatibility padding.
 *
 */
public class DradatroCardView extends CardView {

    /**
     * These are the layout params that have already been shrunk. They are compared by identity, so
     * attaching again with the same params object does not subtract the padding twice.
     */
    private MarginLayoutParams mCompensatedParams;

    public DradatroCardView(Context context) {
        super(context);
        enableCompatPadding();
    }

    public DradatroCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableCompatPadding();
    }

    public DradatroCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enableCompatPadding();
    }

    private void enableCompatPadding() {
        setUseCompatPadding(true);
    }

    /**
     * Vertical compat padding, rounded. For example, max elevation 4 and radius 8 give 4*1.5 = 6,
     * plus (1-cos45°)*8 ≈ 2.34, which rounds to 8.
     */
    public int getExtraMarginBottom (){
        double ANGLE_45 = Math.toRadians(45.0);
        return (Math.round(getMaxCardElevation() * 1.5f + (float) (1 - Math.cos(ANGLE_45)) * getRadius()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Inside a ListView the margins are left unchanged.
        if (getLayoutParams() instanceof AbsListView.LayoutParams){
            return;
        }

        double ANGLE_45 = Math.toRadians(45.0);

        // Negative margins compensate the compat padding.
        float maxDelta = (float) (1 - Math.cos(ANGLE_45)) * getRadius();
        // Horizontal padding is the elevation plus the corner inset, while vertical padding uses
        // 1.5 times the elevation, as in getExtraMarginBottom.
        float deltaX = getMaxCardElevation() + maxDelta;
        float deltaY = getMaxCardElevation() * 1.5f + maxDelta;

        // The cast assumes the parent supplies MarginLayoutParams; any other non-null type throws
        // ClassCastException here.
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getLayoutParams();
        if (marginLayoutParams == mCompensatedParams) {
            return;
        }
        mCompensatedParams = marginLayoutParams;

        // The (int) cast truncates toward zero, so a margin of 0 minus 6.34 becomes -6.
        marginLayoutParams.leftMargin = (int) (marginLayoutParams.leftMargin - deltaX);
        marginLayoutParams.rightMargin = (int) (marginLayoutParams.rightMargin - deltaX);
        marginLayoutParams.topMargin = (int) (marginLayoutParams.topMargin - deltaY);
        marginLayoutParams.bottomMargin = (int) (marginLayoutParams.bottomMargin - deltaY);
    }
}
