/*
 * Runnable that places an OnboardingBubble on an anchor view. It re-enables the bubble, hides both
 * children and derives the anchor centre relative to the bubble from the two views' screen
 * locations. It then requests layout and posts StartAnimationTask to show the children. Sizes and
 * screen locations are read when it runs, so both views need to be laid out by then.
 */
package app.ui;

import android.graphics.Point;
import android.view.View;

public final class PositionTask implements Runnable {
    final OnboardingBubble bubble;
    final View anchor;
    final Point point;

    public PositionTask(OnboardingBubble bubble, View anchor) {
        super();
        this.bubble = bubble;
        this.anchor = anchor;
        // The constructor always sets point to null, so run always uses the anchor's centre.
        this.point = null;
    }

    @Override
    public final void run() {
        OnboardingBubble bubble = this.bubble;
        View anchor = this.anchor;
        Point point = this.point;
        // A null anchor leaves the bubble untouched.
        if (anchor == null) {
            return;
        }
        bubble.setEnabled(true);
        bubble.annotationView.setVisibility(View.INVISIBLE);
        bubble.bullseyeView.setVisibility(View.INVISIBLE);
        bubble.anchorView = anchor;
        int[] window = new int[2];
        int[] anchorLocation = new int[2];

        bubble.getLocationOnScreen(window);
        anchor.getLocationOnScreen(anchorLocation);

        if (point != null) {
            bubble.anchorPoint.set(anchorLocation[0] + point.x,
                anchorLocation[1] + point.y);
        } else {
            // An anchor at screen position (100, 400) sized 200x80 gives (200, 440). With the
            // bubble at screen position (0, 63), the offset below turns this into (200, 377).
            bubble.anchorPoint.set(anchorLocation[0] + anchor.getWidth() / 2,
                anchorLocation[1] + anchor.getHeight() / 2);
        }

        // Convert from screen coordinates to the bubble's own coordinates.
        bubble.anchorPoint.offset(-window[0], -window[1]);
        bubble.requestLayout();
        // StartAnimationTask is posted, not run here, so it executes later on the UI thread.
        bubble.post(new StartAnimationTask(bubble));
    }
}
