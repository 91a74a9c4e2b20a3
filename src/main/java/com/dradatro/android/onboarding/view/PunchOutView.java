/*
 * Draws a translucent overlay across the view, and when a HighlightTarget is set, hands drawing to
 * a HighlightShape around the target's point, with padding and stroke width scaled from dp.
 * highlight swaps targets with two 100 ms scale animations: the current shape shrinks from 1 to 0,
 * then target, shape and clickable are replaced and the new shape grows from 0 to 1. The view is
 * its own touch listener. While it is clickable, a non-move touch inside the target's rectangle
 * goes to the OnClickThroughListener; every other touch is consumed. A global layout listener,
 * re-registered on attach and removed on detach, reassigns the target on each layout.
 */
package com.dradatro.android.onboarding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dradatro.android.onboarding.animation.Interpolators;
import com.dradatro.android.onboarding.shapes.HighlightShape;
import com.dradatro.android.onboarding.targets.HighlightTarget;

public class PunchOutView extends FrameLayout implements View.OnTouchListener {
    /**
     * Holds the last rectangle read from the target in isTouchInTarget.
     */
    Rect targetRect = new Rect();
    private OnClickThroughListener onClickThroughListener;
    private int strokeWidth;
    private int shapePadding;
    private boolean clickable;
    /**
     * paddingDp and strokeDp are in dp; initialize multiplies them by screen density and
     * truncates, e.g. strokeDp 5 at density 1.5 gives a 7 px stroke.
     */
    private int paddingDp = 4;
    private int strokeDp = 5;
    private Paint overlayPaint;
    private Paint strokePaint;
    private HighlightShape shape;
    private HighlightTarget target;
    private TargetLayoutListener layoutListener;

    public PunchOutView(Context context) {
        super(context);

        initialize(context);
    }

    public PunchOutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    public PunchOutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
    }

    /**
     * All three constructors call this. It registers the layout listener and this view as its own
     * touch listener, and builds the fill and stroke paints.
     */
    private void initialize(Context context) {
        setWillNotDraw(false);

        layoutListener = new TargetLayoutListener();

        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        setOnTouchListener(this);
        setVisibility(View.VISIBLE);

        float screenDensity = context.getResources().getDisplayMetrics().density;

        strokeWidth = (int) (strokeDp * screenDensity);
        shapePadding = (int) (paddingDp * screenDensity);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(0x96000000);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0x1fffffff);
    }

    /**
     * A null target counts as a miss, so a touch without a target is always consumed and never
     * clicks through.
     */
    private boolean isTouchInTarget(HighlightTarget target, int x, int y) {
        boolean isTouchInTarget = false;

        if (target == null) {
            isTouchInTarget = false;
        } else {
            targetRect = target.getRect();

            isTouchInTarget = targetRect.contains(x, y);
        }

        return isTouchInTarget;
    }

    private void setShapePadding(int value) {
        shapePadding = value;
    }

    /**
     * Only the target is cleared, so onDraw fills the whole view. The shape stays set, so the next
     * highlight call still runs the shrink animation first.
     */
    public void clearTarget() {
        setTarget(null);

        invalidate();
    }

    /**
     * Each call builds fresh animators. Both update listeners scale this.shape, not the parameter,
     * so the shrink animates the old shape and the grow animates the new one after onAnimationEnd
     * has swapped it in.
     */
    public void highlight(final HighlightTarget target, final HighlightShape shape, final boolean clickable) {
        final ValueAnimator increaseRadiusAnimator, decreaseRadiusAnimator;

        increaseRadiusAnimator = ValueAnimator.ofFloat(0f, 1f);
        increaseRadiusAnimator.setDuration(100);
        increaseRadiusAnimator.setInterpolator(Interpolators.defaultInterpolator());
        increaseRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PunchOutView.this.shape.setScale((Float) animation.getAnimatedValue());
                ViewCompat.postInvalidateOnAnimation(PunchOutView.this);
            }
        });

        decreaseRadiusAnimator = ValueAnimator.ofFloat(1f, 0f);
        decreaseRadiusAnimator.setDuration(100);
        decreaseRadiusAnimator.setInterpolator(Interpolators.defaultInterpolator());
        decreaseRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PunchOutView.this.shape.setScale((Float) animation.getAnimatedValue());
                ViewCompat.postInvalidateOnAnimation(PunchOutView.this);
            }
        });
        decreaseRadiusAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                setTarget(target);
                setShape(shape);
                setClickable(clickable);

                increaseRadiusAnimator.start();
            }
        });

        // With no previous shape there is nothing to shrink, so the new target is applied and
        // grown at once.
        if (this.shape == null) {
            setTarget(target);
            setShape(shape);
            setClickable(clickable);

            increaseRadiusAnimator.start();
        } else {
            decreaseRadiusAnimator.start();
        }
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Removing before adding keeps a single registration even when the view is attached more
        // than once.
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);

        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // Without a target the whole view is dimmed; with one, the shape draws the overlay itself,
        // so a shape must be set whenever a target is.
        if (target == null) {
            canvas.drawRect(0, 0, w, h, overlayPaint);
        } else {
            Point point = target.getPoint();

            shape.draw(canvas, overlayPaint, strokePaint, point.x, point.y, w, h, shapePadding, strokeWidth);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are consumed by default; only a clickable highlight can let one through.
        boolean consumed = true;

        if (clickable) {
            switch (event.getAction()) {
                // Moves and scrolls stay consumed without a hit test, so only other actions, such
                // as down and up, can click through.
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_SCROLL:
                    break;
                default:
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // A touch inside the target's rectangle returns false, and the click-through
                    // listener is notified.
                    consumed = !isTouchInTarget(target, x, y);

                    if (!consumed) {
                        // The listener must be set before a clickable highlight receives a touch
                        // inside its target.
                        onClickThroughListener.onClickThrough();
                    }

                    break;
            }
        }

        return consumed;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnClickThroughListener(OnClickThroughListener listener) {
        onClickThroughListener = listener;
    }

    /**
     * 0 restores the paint colors set in initialize; any other value switches both paints to the
     * second pair. No redraw is requested here, so the change shows on the next draw.
     */
    public void setOverlayColorMode(int overlayColorMode) {
        if (overlayColorMode == 0) {
            overlayPaint.setColor(0x96000000);
            strokePaint.setColor(0x1fffffff);
        } else {
            overlayPaint.setColor(0x80ffffff);
            strokePaint.setColor(0x40000000);
        }
    }

    public void setShape(HighlightShape shape) {
        this.shape = shape;
    }

    public void setTarget(HighlightTarget target) {
        this.target = target;
    }

    public interface OnClickThroughListener {
        public void onClickThrough();
    }

    private class TargetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Runs on each global layout of the view tree and reassigns the current target through
            // setTarget.
            setTarget(PunchOutView.this.target);
        }
    }
}
