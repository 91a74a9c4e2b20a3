/*
 * Plays the exit animation of an onboarding bubble. The bullseye is hidden at once, and the
 * annotation fades and shrinks toward a pivot over 350 ms, after which the caller's callback runs.
 * OnboardingBubble.onLayout picks the pivot fractions for the grid cell holding the anchor.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

public final class BubbleAnimator {
    public static void animateOut(Context context, View bullseye,
            View annotation, float horizontalPivot, float verticalPivot,
            final Handler.Callback callback) {
        bullseye.setVisibility(View.INVISIBLE);
        AnimationSet dismissURL = new AnimationSet(true);
        dismissURL.setDuration(350L);
        dismissURL.setInterpolator(new AccelerateInterpolator());
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(context,
            android.R.anim.fade_out);
        dismissURL.addAnimation(fadeOutAnimation);
        // Scales from full size to a tenth on both axes. Pivot type 1 is
        // Animation.RELATIVE_TO_SELF, so a pivot of 0.5 means the middle of the annotation and 1.0
        // its right or bottom edge.
        ScaleAnimation scaleAnim1 = new ScaleAnimation(1.0f, 0.1f,
            1.0f, 0.1f, 1, horizontalPivot, 1, verticalPivot);
        dismissURL.addAnimation(scaleAnim1);
        final Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // Receives a null message. The callback from OnboardingBubble.dismiss ignores it
                // and posts the removal of the bubble.
                callback.handleMessage(null);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        };
        dismissURL.setAnimationListener(listener);
        // The annotation is marked invisible before its animation starts. The parent still draws a
        // child that has a running animation, so it shows while fading and stays hidden afterward.
        annotation.setVisibility(View.INVISIBLE);
        annotation.startAnimation(dismissURL);
    }
}
