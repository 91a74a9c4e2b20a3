/*
 * A view whose height is always forced to the status bar height, which DeviceUtils reads once at
 * construction, whatever height the parent offers. It makes itself visible only when that height
 * is positive on Lollipop or newer.
 */
package com.dradatro.android.common.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dradatro.android.common.util.DeviceUtils;

public class StatusBarView extends View {
    private final int statusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	    statusBarHeight = DeviceUtils.getStatusBarHeight(context);

        //only shown on lollipop or newer
	    if(statusBarHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    setVisibility(VISIBLE);
		}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced with an EXACTLY spec, so a layout_height from XML
        // has no effect, and a status bar height of 0 gives a zero-height view.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
