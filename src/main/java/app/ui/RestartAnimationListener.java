/*
 * Animation listener that starts a second, stored animation on the given view when the watched
 * animation ends. StartAnimationTask uses it to follow the entrance with an endless bob.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

final class RestartAnimationListener implements
     Animation.AnimationListener {
    final Animation animation;
    final View view;

    RestartAnimationListener(View view, Animation animation) {
        super();
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // this.animation is the stored follow-up, not the finished animation passed in as the
        // parameter.
        view.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
