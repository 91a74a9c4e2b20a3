package app.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

/**
 * Dims the background image of the login screen while the mandatory message fades in, so that the
 * message stays readable. Runs with the same timing as {@link AnimationRunnable}.
 */
final class PromotionImageRunnable implements Runnable {
    private final LoginActivity target;
    private final PromotionImageView image;

    PromotionImageRunnable(LoginActivity target, PromotionImageView image) {
        this.target = target;
        this.image = image;
    }

    @Override
    public void run() {
        ValueAnimator dim = ValueAnimator.ofObject(new ArgbEvaluator(), Color.TRANSPARENT, target.dimColor);
        dim.setInterpolator(new FastOutSlowInInterpolator());
        dim.setDuration(1200L);
        dim.setStartDelay(1500L);
        dim.addUpdateListener(animation ->
                image.setColorFilter((int) animation.getAnimatedValue(), PorterDuff.Mode.SRC_ATOP));
        dim.start();
    }
}
