/*
 * Runs the entrance animation for a LoginActivity layout. After a 1.5 s delay, it fades the layout
 * from transparent to opaque while animating a height value from 10 dp short of the measured
 * height up to the full height. Both parts run over 1.2 s with the same easing.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.widget.LinearLayout;

final class AnimationRunnable implements Runnable {
  private final LoginActivity $target;
  private final LinearLayout $layout;

  @Override
  public void run() {

    final LoginActivity target = $target;
    final LinearLayout layout = $layout;
    // Read when run() executes; if the layout is not yet measured, getHeight() is 0 and the start
    // value becomes minus 10 dp in pixels.
    final int layoutHeight= layout.getHeight();
    final ValueAnimator layoutHeightAnimator = ValueAnimator.ofFloat(
        layoutHeight-DimensionUtils.dpToPx(target.getApplicationContext(), 10.0f),
        (float)layoutHeight
    );
    layoutHeightAnimator.setInterpolator(new FastOutSlowInInterpolator());
    layoutHeightAnimator.setDuration(1200L);
    layoutHeightAnimator.addUpdateListener(animation ->
    LoginActivity.updateLayoutHeight(layout, animation));
    final ObjectAnimator alphaAnimator= ObjectAnimator.ofFloat(layout,View.ALPHA, 0f, 1f);
    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new FastOutSlowInInterpolator());
    // An AnimatorSet's duration and interpolator are applied to all its children, so these
    // override the values set on layoutHeightAnimator and the alpha animator's defaults.
    animatorSet.setDuration(1200L);
    animatorSet.setStartDelay(1500L);
    animatorSet.playTogether(alphaAnimator, layoutHeightAnimator);
    animatorSet.start();
  }

  AnimationRunnable(LoginActivity target, LinearLayout layout) {
    $target = target;
    $layout = layout;
  }
}
