package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * An indeterminate progress ring: an arc that spins while started. When the system runs no
 * animations, the arc stands still.
 */
public final class ProgressRingDrawable extends Drawable implements Animatable {
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final boolean animate;
    private final ValueAnimator rotation;
    private float angle;
    private boolean started;

    public ProgressRingDrawable(Context context, int color, int weight, boolean animate) {
        this.animate = animate;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(weight);
        paint.setColor(color);
        rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.setDuration(1000L);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        if (!started) {
            return;
        }
        float inset = paint.getStrokeWidth() / 2f;
        oval.set(getBounds());
        oval.inset(inset, inset);
        canvas.drawArc(oval, angle, SWEEP, false, paint);
    }

    @Override
    public void start() {
        started = true;
        if (animate && !rotation.isStarted()) {
            rotation.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        started = false;
        rotation.cancel();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return started;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
