/*
 * Builds a full-size overlay that shades its area and filters touches around a crop target. init
 * registers a global layout listener and the view itself as touch listener. It also creates
 * anti-aliased fill and stroke paints, with padding and stroke sizes converted from dp by the
 * screen density. The attach and detach hooks keep that layout listener registered exactly once
 * while the view is attached. setOverlayColorMode switches both paints between two fixed color
 * sets.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class CropOverlayView extends FrameLayout implements View.OnTouchListener
{
    private ScaleTarget shape;
    private CropTarget target;

    private Paint overlayPaint;
    private Paint borderPaint;
    private int paddingDp    = 4;
    private int paddingPx;
    private int strokeDp     = 5;
    private int strokeWidthPx;
    /**
     * Refreshed from the target on every touch that reaches the hit test, and used to decide
     * whether the touch passes through.
     */
    Rect       targetRect    = new Rect();
    private LayoutListener     layoutListener;
    private OnClickThroughListener clickThroughListener;

    /**
     * Starts false, so until setClickable(true) is called every touch is consumed by the overlay.
     */
    private boolean clickable;

    public CropOverlayView(Context context)
    {
        super(context);
        init(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        // FrameLayout skips onDraw by default, so this is needed for the overlay to be painted.
        setWillNotDraw(false);
        this.layoutListener = new LayoutListener();
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        setOnTouchListener(this);
        setVisibility(View.VISIBLE);

        float densityMultiplier = context.getResources().getDisplayMetrics().density;

        // For example, at density 2.0 the 5dp stroke becomes 10 pixels and the 4dp padding becomes
        // 8. The cast truncates fractional pixels.
        this.strokeWidthPx = (int)(this.strokeDp * densityMultiplier);
        this.paddingPx = (int)(this.paddingDp * densityMultiplier);

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.overlayPaint = new Paint(1);
        this.overlayPaint.setStyle(Paint.Style.FILL);
        this.overlayPaint.setColor(-1778384896);

        this.borderPaint = new Paint(1);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.strokeWidthPx);
        this.borderPaint.setColor(536870911);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Without a target, the whole measured area is covered with the overlay color.
        if (this.target == null)
        {
            canvas.drawRect(0.0F, 0.0F, width, height, this.overlayPaint);
            return;
        }

        Point point = this.target.getPoint();
        int x = point.x;
        int y = point.y;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        // Removing before adding prevents a second registration of the same listener when the view
        // is attached again.
        observer.removeOnGlobalLayoutListener(this.layoutListener);
        observer.addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Unregistered before the superclass detaches, while this view's tree observer is still
        // the one it was added to.
        getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Returning true consumes the event, so the overlay blocks all touches when not clickable
        // and always blocks move and scroll events.
        if ((!this.clickable) || (event.getAction() == MotionEvent.ACTION_MOVE) ||
                (event.getAction() == MotionEvent.ACTION_SCROLL))
        {
            return true;
        }

        CropTarget crpTarget = this.target;
        int x = (int)event.getX();
        int y = (int)event.getY();
        boolean contains;
        if (crpTarget == null)
        {
            contains = false;
        }
        else
        {
            this.targetRect = crpTarget.getRect();
            contains = this.targetRect.contains(x, y);
        }

        // Returns false for a touch inside the target rectangle, so this listener does not consume
        // it. Touches outside the rectangle, or any touch when there is no target, are consumed.
        return (!contains);
    }

    public void setTarget(CropTarget target)
    {
        this.target = target;
    }

    public void setShape(ScaleTarget shape)
    {
        this.shape = shape;
    }

    public void setOverlayColorMode(int mode)
    {
        // Mode 0 restores the colors set in init. Any other mode selects the second set.
        if (mode == 0)
        {
            this.overlayPaint.setColor(-1778384896);
            this.borderPaint.setColor(536870911);
        }
        else
        {
            this.overlayPaint.setColor(-2130706433);
            this.borderPaint.setColor(1073741824);
        }
    }

    public void setOnClickThroughListener(OnClickThroughListener clickThroughListener)
    {
        this.clickThroughListener = clickThroughListener;
    }

    @Override
    public boolean isClickable()
    {
        // Reports only the field that onTouch reads, so it is independent of the superclass's
        // clickable state.
        return this.clickable;
    }

    @Override
    public void setClickable(boolean clickable)
    {
        this.clickable = clickable;
    }

    final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        @Override
        public final void onGlobalLayout()
        {
            CropOverlayView.this.setTarget(CropOverlayView.this.target);
        }
    }

    public interface OnClickThroughListener
    {
    }
}
