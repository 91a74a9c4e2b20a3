/*
 * Thin horizontal bar whose left part is filled in the progress color, sized by a progress
 * fraction, and whose remainder is filled in the background color. Colors come from styled
 * attributes with resource defaults. The size is cached in onSizeChanged, and setProgress triggers
 * a redraw.
 */
package com.dradatro.android.sixpack.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.lite.StyleableAttrs;

public class ThinProgressView extends View
{
    private int viewWidth = 0;
    private int viewHeight = 0;

    private int backgroundColor;
    private int progressColor;

    private Paint backgroundPaint;
    private Paint progressPaint;

    private float progress;

    public ThinProgressView(Context context)
    {
        this(context, null);
    }

    public ThinProgressView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ThinProgressView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Index 0 of the attribute set is the background color and index 1 the progress color;
        // grey and accent are used when they are absent. The array is recycled even if reading
        // fails.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSet32, defStyle, 0);
        try
        {
            this.backgroundColor = a.getColor(0, context.getResources().getColor(R.color.grey));
            this.progressColor = a.getColor(1, context.getResources().getColor(R.color.accent));
        }
        finally
        {
            a.recycle();
        }

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(this.backgroundColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(this.progressColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Cached because onDraw reads these fields instead of querying the size.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // This works out to viewWidth * progress, so progress is a 0 to 1 fraction: width 200 and
        // progress 0.25 give 50. The cast truncates.
        int progressWidth = (int) (viewWidth / 100f * progress * 100f);

        if (progressWidth > 0)
        {
            canvas.drawRect(0, 0, progressWidth, viewHeight, progressPaint);
        }

        if (progressWidth < viewWidth)
        {
            // The background starts at the progress edge: with a progress width of 50
            // it covers 50 to 200, and with 0 it begins at 0.
            canvas.drawRect(progressWidth, 0, viewWidth, viewHeight, backgroundPaint);
        }
    }

    public float getProgress()
    {
        return progress;
    }

    public void setProgress(float progress)
    {
        // Stored as given, without clamping; invalidate schedules onDraw with the new width.
        this.progress = progress;
        invalidate();
    }
}
