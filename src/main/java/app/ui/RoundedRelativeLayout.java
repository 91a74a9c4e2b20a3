/*
 * RelativeLayout that clips itself and all of its children to a rounded rectangle. The corner
 * radius is read once from XML. The clip path is rebuilt at each size change and applied around
 * the whole draw pass.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundedRelativeLayout extends RelativeLayout {
    private Path clipPath = new Path();
    /**
     * Defaults to 0, which gives square corners when the attribute is absent or the view is
     * created from code.
     */
    private float cornerRadius = 0F;

    public RoundedRelativeLayout(final Context context) {
        super(context);
        // Clears the will-not-draw flag that view groups set by default, so the framework goes
        // through draw() and the clip is applied.
        setWillNotDraw(false);
    }

    public RoundedRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedRelativeLayout);
        try {
            cornerRadius = a.getDimension(R.styleable.RoundedRelativeLayout_rrlCornerRadius, 0F);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading fails.
            a.recycle();
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // The rectangle must match the current size. Before the first size change the path is
        // empty.
        clipPath = new Path();
        clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

    @Override
    public void draw(final Canvas canvas) {
        // Save and restore keep the clip from affecting what the parent draws after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        setMeasuredDimension(width, getMeasuredHeight());
    }
}
