/*
 * Runs the login screen's opening animation. A colored dot starts at the bottom center of the
 * reveal view and grows over 450 ms. The form container fades and slides into place from 350 ms
 * on, and ShowFormAction runs when that finishes.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class RevealAnimation implements Runnable {
    private final LoginActivity screen;

    RevealAnimation(LoginActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        LoginActivity activity = screen;

        PulseDotView pulseDot = activity.binding.reveal;

        // The start point is the horizontal center and bottom edge of the reveal view, in its own
        // coordinates.
        int cx = (int) (activity.binding.reveal.getWidth() / 2f);
        int cy = activity.binding.reveal.getHeight();
        int dotColor = pulseDot.dotColor = activity.dimColor;
        pulseDot.dotDrawable.getPaint().setColor(dotColor);
        pulseDot.dotView.setVisibility(View.VISIBLE);

        float centerX = pulseDot.getWidth() / 2f;
        float centerY = pulseDot.getHeight() / 2f;
        float maxDistance = (float) Math.sqrt(centerX * centerX + centerY * centerY);
        // Example: a 400 by 300 view has center (200, 150), maxDistance 250 and distance 150 to
        // the start point, so factor is (150/250 × 0.5 + 0.5) × 8 = 6.4.
        float dx = centerX - cx;
        float dy = centerY - cy;

        // the farther the start point is from the center, the larger the final scale
        float factor = ((float) Math.sqrt(dx * dx + dy * dy) / maxDistance * 0.5f + 0.5f) * 8f;

        View revealedView = pulseDot.dotView;


        PulseDotView.placeView(revealedView, cx, cy, 0f);

        AnimatorSet reveal = new AnimatorSet();

        reveal.playTogether(
                ObjectAnimator.ofFloat(revealedView, View.SCALE_X, factor),
                ObjectAnimator.ofFloat(revealedView, View.SCALE_Y, factor)

        );
        reveal.setDuration(450);
        reveal.setInterpolator(Interpolators.defaultInterpolator());
        reveal.start();
        // The 350 ms start delay overlaps the last 100 ms of the 450 ms reveal.
        activity.binding.fragmentContainer.animate()
                .alpha(1f)
                .translationY(0)
                .setStartDelay(350)
                .setDuration(350)
                .setInterpolator(Interpolators.defaultInterpolator())
                .withEndAction(new ShowFormAction(activity))
                .start();
    }
}
