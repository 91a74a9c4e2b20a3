/*
 * A ViewGroup holding one oval child, the dot, which is sized from the group's measured diagonal
 * and created hidden at zero scale; placeView centres and scales a view by translation, not by
 * layout.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PulseDotView extends ViewGroup {

    public PulseDotView(final Context context) {
        this(context, null);
    }

    public PulseDotView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulseDotView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor no dot is created, so dotView stays null and onLayout and onMeasure
        // also return early there.
        if(isInEditMode()) return;

        dotView = new View(context);
        addView(dotView);

        dotDrawable = new ShapeDrawable(new OvalShape());
        dotView.setBackground(dotDrawable);
        dotView.setVisibility(INVISIBLE);
        dotView.setScaleX(0);
        dotView.setScaleY(0);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if(isInEditMode()) return;

        // The dot is always laid out at the top-left; any visible offset comes from translation,
        // as in placeView.
        dotView.layout(0, 0, dotView.getMeasuredWidth(), dotView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only an exact height keeps the spec sizes; otherwise the group measures 1x1, but the dot
        // is still sized from the spec sizes.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(1, 1);
        }

        if(isInEditMode()) return;

        // The dot's diameter is a quarter of the view's diagonal.
        final int size = (int) (2.f * (float) Math.sqrt(width * width + height * height) / 8);
        // For a 300x400 spec the diagonal is 500, so size is 2 * 500 / 8 = 125 and the dot is
        // measured at exactly 125x125.
        final int measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        dotView.measure(measureSpec, measureSpec);
    }

    /**
     * Translates the view so its centre sits at (x, y) and scales it about that centre; for
     * example, width 100 and x = 200 give translationX 150. Before layout, width and height are 0,
     * so the top-left corner lands on (x, y).
     */
    public static void placeView(final View view, final int x, final int y, final float scale) {
        final int halfWidth = view.getWidth() / 2;
        final int halfHeight = view.getHeight() / 2;
        view.setTranslationX((float) (x - halfWidth));
        view.setTranslationY((float) (y - halfHeight));
        view.setPivotX(halfWidth);
        view.setPivotY(halfHeight);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public int pendingSize;
    /**
     * Colour of the dot, set by the reveal animation.
     */
    public int dotColor;
    public View dotView;
    public ShapeDrawable dotDrawable;
}
