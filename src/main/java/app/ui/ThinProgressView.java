/*
 * A flat horizontal bar that fills from the left in proportion to progress and paints the rest in
 * a background colour. Colours come from styled attributes with grey and primary defaults,
 * onSizeChanged caches the size used for drawing, and setProgress triggers a redraw.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dradatro.android.voicefeedback.R;

public class ThinProgressView extends View {
    private float progress;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private int backgroundColor;
    private int progressColor;

    public ThinProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute indexes 0 and 1 give the background and progress colours; recycling in finally
        // frees the TypedArray even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThinProgressView, defStyle, 0);

        try {
            this.backgroundColor = a.getColor(0, ContextCompat.getColor(context, R.color.grey));
            this.progressColor = a.getColor(1, ContextCompat.getColor(context, R.color.primary));
        } finally {
            a.recycle();
        }

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint.setColor(this.progressColor);
    }

    public ThinProgressView(Context context) {
        // Chains to the three-argument constructor so colours and paints are set up in one place.
        this(context, null);
    }

    public ThinProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Cached because onDraw needs the size on every draw.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // viewWidth / 100 * progress * 100 equals viewWidth * progress, so progress is a fraction;
        // e.g. width 400 and 0.25 give 100 px. Values above 1 fill past the width and draw no
        // background; negative ones draw only background.
        int progressBarWidth = (int) ((float) this.viewWidth / 100.0F * this.progress * 100.0F);
        if (progressBarWidth > 0) {
            canvas.drawRect(0.0F, 0.0F, (float) progressBarWidth, (float) this.viewHeight, this.progressPaint);
        }

        if (progressBarWidth < this.viewWidth) {
            // The background starts where the filled part ends.
            canvas.drawRect((float) progressBarWidth, 0.0F, (float) this.viewWidth, (float) this.viewHeight, this.backgroundPaint);
        }

    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Invalidating schedules onDraw with the new value.
        this.invalidate();
    }
}
