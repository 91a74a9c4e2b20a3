/*
 * Hides the skip button once its fade-out ends, reaching it through the page listener's fragment
 * so the view is looked up when the animation ends, not at construction.
 */
package app.ui;

import android.animation.Animator;

final class HideAnimatorListener implements Animator.AnimatorListener {
    final PageChangeListener pageListener;

    HideAnimatorListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Visibility 8 (GONE) takes the faded button out of layout and touch; the null check
        // covers a button that is absent by then.
        if (this.pageListener.fragment.skipButton != null) {
            this.pageListener.fragment.skipButton.setVisibility(8);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
