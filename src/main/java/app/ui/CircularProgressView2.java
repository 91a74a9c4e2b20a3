/*
 * Draws a ring progress indicator by hosting a ProgressRingDrawable and painting it over the
 * view's own content. The ring colour and width come from XML attributes, and the drawable covers
 * the full view size. setMode, setProgress and visibility changes all drive the drawable. The view
 * registers itself as the drawable's callback and accepts it in verifyDrawable, so redraw requests
 * coming from the drawable reach this view.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("ALL")
public class CircularProgressView2 extends View {
    private final ProgressRingDrawable progressDrawable;

    @SuppressWarnings("unused")
    public CircularProgressView2(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public CircularProgressView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView2(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        // The style lookup uses the caller's defStyleAttr with no default style resource, so only
        // the XML attributes, the theme and that attribute can supply values.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.CircularProgressView, n, 0);
        final int color = obtainStyledAttributes.getColor(R.styleable.CircularProgressView_cpvProgressColor, Color.GREEN);
        // When no ring width is given, it falls back to 10 pixels, not 10dp; the colour falls back
        // to green.
        final int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CircularProgressView_cpvRingWidth, 10);
        // Both values have already been copied out, so the array is recycled before the drawable
        // is built.
        obtainStyledAttributes.recycle();
        (this.progressDrawable = new ProgressRingDrawable(context, color, dimensionPixelSize, DimensionUtils.ringOption(context))).setCallback(this);
    }

    @Override
    public void draw(final Canvas canvas) {
        // The ring is drawn after super.draw, so it sits on top of the background and anything the
        // view draws.
        super.draw(canvas);
        this.progressDrawable.draw(canvas);
    }

    /**
     * The mode is always stored on the drawable. Mode 0 only stops it, mode 1 stops it and then
     * starts it again, and any other value changes nothing else.
     */
    public void setMode(final int mode) {
        final ProgressRingDrawable progressDrawable = this.progressDrawable;
        progressDrawable.mode = mode;
        switch (mode) {
            case 0: {
                progressDrawable.stop();
                break;
            }
            case 1: {
                progressDrawable.stop();
                progressDrawable.start();
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setProgress(@FloatRange(from = 0.0, to = 1.0) final float progress) {
        this.progressDrawable.setProgress(progress);
    }

    @Override
    protected void onVisibilityChanged(@NonNull final View view, final int visibility) {
        super.onVisibilityChanged(view, visibility);
        // Becoming visible starts the drawable and any other visibility stops it, so it does not
        // run while the view is hidden or gone.
        if (visibility == View.VISIBLE) {
            this.progressDrawable.start();
        } else if (this.progressDrawable != null) {
            this.progressDrawable.stop();
        }
    }

    @Override
    protected void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n, n2, n3, n4);
        // The bounds are the full new size from the origin; a 200×120 view gives bounds of 0,0 to
        // 200,120. Padding is not subtracted.
        this.progressDrawable.setBounds(0, 0, n, n2);
    }

    @Override
    protected boolean verifyDrawable(@NonNull final Drawable drawable) {
        // This is needed because the drawable's callback is this view; without it, invalidations
        // from the drawable would not be accepted.
        return drawable == this.progressDrawable || super.verifyDrawable(drawable);
    }
}
