/*
 * An ImageView whose final size comes from a RatioMeasurer. The constructor configures it from the
 * RatioImageView styled attributes: the fixed dimension, the width and height ratios, and the
 * status-bar flag. onMeasure first lets ImageView measure normally, passes that size to the
 * measurer, and reports the width and height it returns.
 */
package com.dradatro.android.common.ui.view;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dradatro.android.common.ui.util.RatioMeasurer;

public class RatioImageView extends ImageView {

    /**
     * Created in the constructor; onMeasure depends on it being non-null.
     */
    RatioMeasurer ratioMeasurer;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ratioMeasurer = new RatioMeasurer(context);
        ratioMeasurer.init(attrs, R.styleable.RatioImageView, R.styleable.RatioImageView_rivFixedDimension, R.styleable.RatioImageView_rivWidthRatio,R.styleable.RatioImageView_rivHeightRatio,R.styleable.RatioImageView_rivAddStatusBar);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Do the normal ImageView measure first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // super.onMeasure must run first, so that a measured size exists to pass in.
        ratioMeasurer.measure(getMeasuredWidth(), getMeasuredHeight());

        setMeasuredDimension(ratioMeasurer.getWidth(),ratioMeasurer.getHeight());
    }
}
