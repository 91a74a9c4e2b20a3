/*
 * Relative layout whose drawing, children included, is clipped to a rounded rectangle that matches
 * the view's size, using the corner radius from the rrlCornerRadius attribute.
 */
package com.dradatro.android.common.ui.layout;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


public class RoundedRelativeLayout extends RelativeLayout {
    /**
     * Rebuilt on every size change to match the new width and height.
     */
    private Path clipPath = new Path();
    private float cornerRadius = 0.0f;
    /**
     * Built from code, the radius stays 0, so the clip is a plain rectangle.
     */
    public RoundedRelativeLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }
    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.RoundedRelativeLayout);
        try {
            this.cornerRadius = styles.getDimension(R.styleable.RoundedRelativeLayout_rrlCornerRadius, 0.0f);
        } finally {
            styles.recycle();
        }
    }
    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the clip from carrying over into the parent's later drawing.
        canvas.save();
        canvas.clipPath(this.clipPath);
        super.draw(canvas);
        canvas.restore();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.clipPath = new Path();
        this.clipPath.addRoundRect(new RectF(0.0f, 0.0f, (float) w, (float) h), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        this.clipPath.close();
    }
}
