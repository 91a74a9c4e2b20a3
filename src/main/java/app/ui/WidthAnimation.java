/*
 * Shrinks a view's width to zero over 500 ms. reset records the current width as the start and the
 * distance to the collapsed width of 0 as the delta. Each frame sets the width to the start plus
 * that delta scaled by the interpolated time.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class WidthAnimation extends Animation {
    private int collapsedWidth;
    int startWidth;
    View targetView;
    int widthDelta;

    public WidthAnimation(View targetView) {
        this.targetView = targetView;
        this.collapsedWidth = 0;
        this.setDuration(500);
        this.reset();
    }

    @Override
    public final void reset() {
        super.reset();
        this.startWidth = this.targetView.getWidth();
        // Measured when reset runs, and the constructor calls reset, so a view not yet laid out
        // gives start and delta 0 until reset runs again.
        this.widthDelta = this.collapsedWidth - this.targetView.getWidth();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        ViewGroup.LayoutParams layoutParams = this.targetView.getLayoutParams();
        int start = this.startWidth;
        // For a 300 px view the delta is -300, so halfway gives 150 and the end gives 0.
        int offset = (int) ((float) this.widthDelta * interpolatedTime);
        layoutParams.width = start + offset;
        this.targetView.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
