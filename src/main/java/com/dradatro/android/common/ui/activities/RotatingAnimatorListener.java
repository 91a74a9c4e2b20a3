/*
 * Keeps a view spinning without end by starting a new rotation each time the previous one ends.
 */
package com.dradatro.android.common.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RotatingAnimatorListener extends AnimatorListenerAdapter
{

    final PurchaseSuccessActivity activity;
    final View view;

    RotatingAnimatorListener(PurchaseSuccessActivity successActivity, View rotatingView)
    {
        super();
        activity = successActivity;
        view = rotatingView;
    }

    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        // The loop stops once the activity is finishing; otherwise each end starts another full
        // 360-degree turn over 20000 ms with this same listener.
        if (!activity.isFinishing())
        {
            view.animate().rotationBy(360F).setDuration(20000L).setListener(this).start();
        }
    }
}
