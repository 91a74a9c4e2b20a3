/*
 * Slides an anchor view in or out over 300 ms by changing the height of a target view in a
 * RelativeLayout. The caller picks the direction by setting the public expanding flag before
 * starting. At start the anchor is made visible and the target's BELOW rule is removed, so its
 * height can be set freely. Each frame sets the target to the parent height minus a growing or
 * shrinking share of the anchor's measured height. At the end the target returns to MATCH_PARENT
 * and is placed below the anchor again, or the anchor is hidden, and animationDone stops later
 * frames from changing the layout.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public final class SlideAnimation extends Animation implements Animation.AnimationListener {
    private View anchorView;
    private boolean animationDone;
    public boolean expanding = false;
    private View parentLayout;
    private View targetView;

    public SlideAnimation(View anchorView, View targetView, ViewGroup parentView) {
        this.anchorView = anchorView;
        this.targetView = targetView;
        this.parentLayout = parentView;
        this.setDuration(300);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
        parentView.setAnimationCacheEnabled(true);
        parentView.setDrawingCacheEnabled(true);
        this.setAnimationListener(this);
        this.reset();
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (this.animationDone) {
        } else {
            if (this.expanding) {
                ViewGroup.LayoutParams layoutParams = this.targetView.getLayoutParams();
                int parentHeight = this.parentLayout.getHeight();
                // When expanding, the target shrinks by the anchor's share: with parent 1000 and
                // anchor 200, halfway gives 900 and the end gives 800.
                int offset = (int) ((float) this.anchorView.getMeasuredHeight() * interpolatedTime);
                layoutParams.height = parentHeight - offset;
            } else {
                ViewGroup.LayoutParams layoutParams = this.targetView.getLayoutParams();
                int parentHeight = this.parentLayout.getHeight();
                // When collapsing, the offset starts at the full anchor height and falls to 0, so
                // the target grows back to the parent height.
                int offset = (int) ((float) this.anchorView.getMeasuredHeight() * ((float) 1 - interpolatedTime));
                layoutParams.height = parentHeight - offset;
            }
            // Requesting layout on the parent applies the new height on the next layout pass.
            this.parentLayout.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int viewHeight = -1;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.targetView.getLayoutParams();
        if (this.expanding) {
            int anchorId = this.anchorView.getId();
            // 3 is RelativeLayout.BELOW, which places the target under the fully shown anchor
            // again.
            layoutParams.addRule(3, anchorId);
        } else {
            // The anchor keeps its space but is hidden after collapsing.
            this.anchorView.setVisibility(View.INVISIBLE);
        }
        // -1 is MATCH_PARENT, which replaces the last animated pixel height.
        layoutParams.height = viewHeight;
        this.parentLayout.requestLayout();
        // Set last, so frames delivered after the end leave the final layout alone.
        this.animationDone = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.animationDone = false;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.targetView.getLayoutParams();
        // The anchor must be visible while it slides, whatever the direction.
        this.anchorView.setVisibility(View.VISIBLE);
        // removeRule exists only from API 17; older versions overwrite the BELOW rule with an
        // anchor id of 0 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.removeRule(3);
        } else {
            int anchorId = 0;
            layoutParams.addRule(3, anchorId);
        }
    }
}
