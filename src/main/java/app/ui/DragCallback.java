/*
 * Drives dragging of a SlidingImageLayout's panel through ViewDragHelper, reading and writing the
 * layout's fields directly. Only the panel can be grabbed. Each move updates slideOffset, carries
 * the close button and image along, and dismisses the layout once the panel is nearly off screen.
 * On release it picks a resting top and lets the helper animate there.
 */
package app.ui;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class DragCallback extends ViewDragHelper.Callback {
    final SlidingImageLayout outer;

    DragCallback(SlidingImageLayout outer) {
        this.outer = outer;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return child == outer.panelView;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // The top ranges from padding plus topOffset, which is fully open, down to the layout
        // height, where the panel is entirely below view.
        int start = outer.getPaddingTop() + outer.topOffset;
        int end = outer.getHeight();
        return Math.min(Math.max(top, start), end);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Fraction of the range travelled: topOffset 200, slideRange 800 and top 600 give 0.5. The
        // image moves H/(H-b) times as fast as the panel, where H is the layout height and b is
        // the image's laid-out bottom. With H 1000, b 400 and top 700, it shifts by 500, and at
        // top H it shifts by H, fully out of view.
        outer.slideOffset = (float) (top - outer.topOffset) / (float) outer.slideRange;

        // keep the close button on the panel edge, but not above the minimum height
        outer.closeButton.setTranslationY(Math.max(
                (top - outer.closeButton.getTop() - (outer.closeButton.getHeight() / 2)),
                -outer.closeButton.getTop() + DimensionUtils.getDefaultPanelHeight(outer.getContext())));

        // animate the close button
        outer.scaleImage((top - outer.closeButton.getTop() - (outer.closeButton.getHeight() / 2)) < -outer.closeButton.getTop() + DimensionUtils.getDefaultPanelHeight(outer.getContext()));

        // image sliding up
        outer.imageView.setTranslationY((float) (top - outer.imageView.getTop() - outer.imageView.getHeight())
                * (float) outer.getHeight()
                / (float) (outer.getHeight() - outer.imageView.getTop() - outer.imageView.getHeight()));


        // At 0.99 the panel is practically off screen, so dismiss takes its fade-only branch.
        if (outer.slideOffset >= 0.99F) {
            outer.dismiss();
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xVel, float yVel) {
        int top = outer.getPaddingTop() + outer.topOffset;
        // Fullscreen scales every fling threshold to 30%, so a downward fling closes above 0.15
        // instead of 0.5.
        float range = outer.isFullscreen ? 0.3F : 1.0F;
        float offset = (float) (outer.closeButton.getHeight() / 2);

        // A downward fling closes, falls back to settleOffset, or stops half a button below the
        // open top. An upward fling only picks settle, half a button, or fully open.
        if (yVel > 0.0F) {
            if (outer.slideOffset > 0.5F * range) {
                top += outer.getHeight();
            } else if (outer.slideOffset > 0.1F * range) {
                top += outer.settleOffset;
            } else if (outer.slideOffset > 0.05F * range) {
                top = (int) ((float) top + offset);
            }
        } else if (yVel < 0.0F) {
            if (outer.slideOffset > 0.5F * range) {
                top += outer.settleOffset;
            } else if (outer.slideOffset > 0.15F * range) {
                top = (int) ((float) top + offset);
            }
        } else if (outer.slideOffset > 0.75F * range) {
            top += outer.getHeight();
        } else if (outer.slideOffset > 0.25F * range){
            top += outer.settleOffset;
        } else if (outer.slideOffset > 0.05F) {
            top = (int) ((float) top + offset);
        }

        // This only starts the animation, and the layout's computeScroll keeps it running on later
        // frames.
        if (outer.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
            ViewCompat.postInvalidateOnAnimation(outer);
        }
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        return outer.slideRange;
    }
}
