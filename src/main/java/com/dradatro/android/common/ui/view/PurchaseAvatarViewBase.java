/*
 * An ImageView that draws a coloured border ring and a faint shadow ring over its image, sized
 * from the view width. The constructor converts the dp widths to pixels, insets the image with
 * padding and sets up both stroke paints. onSizeChanged computes the centre and radii, and onDraw
 * draws the rings only when a drawable is set.
 */
package com.dradatro.android.common.ui.view;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;


public class PurchaseAvatarViewBase extends ImageView{

    /**
     * Given in dp; the constructor replaces both values with pixels.
     */
    private float borderWidth = 8;
    private float shadowWidth = 4;

    private Paint borderPaint, shadowPaint;

    private float center;
    private float innerRadius;
    private float outerRadius;

    public PurchaseAvatarViewBase(Context context)
    {
        this(context, null);
    }

    public PurchaseAvatarViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchaseAvatarViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources r = getResources();
        //convert border/shadow width from DIPs into pixels
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, r.getDisplayMetrics());
        shadowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, shadowWidth, r.getDisplayMetrics());

        // The padding is one pixel less than the border, so the image reaches just under the ring.
        // For example, 8dp at density 2 gives a 16px border and 15px padding.
        int px = (int) (borderWidth - 1);
        setPadding(px, px, px, px);

        //setup the paints for the border and for the shadow
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(getResources().getColor(R.color.primary_light));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(0x14000000);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(shadowWidth);
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        if(getDrawable() != null){
            //draw the border and the shadow
            borderPaint.setStrokeWidth(borderWidth - 1f);
            canvas.drawCircle(center, center, outerRadius - borderWidth, borderPaint);
            borderPaint.setStrokeWidth(borderWidth);
            // Drawn after the border, at innerRadius plus half the shadow width. With an inner
            // radius of 84 and an 8px shadow, it covers 84 to 92, over the inner part of the
            // border.
            canvas.drawCircle(center, center, innerRadius+shadowWidth/2, shadowPaint);
        }
    }

    /**
     * Calculates the dimensions of the circular border based on the size of the whole view.
     *
     * {@inheritDoc}
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is used, so the rings are centred correctly only in a square view.
        center = (w >> 1);
        float halfBorderWidth = borderWidth/2;
        innerRadius = center-borderWidth;
        outerRadius = halfBorderWidth+center;
    }

    /**
     * Sets the border color.
     *
     * @param col The color
     */
    public void setBorderColor(int col){
        borderPaint.setColor(col);
        // Schedules the redraw for the next animation frame.
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
