/*
 * Touch listener that consumes every event by returning true, so the view it is attached to never
 * gets touch input. The activity reference is stored but not used.
 */
package com.dradatro.android.common.ui.activities;

import android.view.MotionEvent;
import android.view.View;

final class DocomoTouchBlocker
    implements android.view.View.OnTouchListener
{

    final DocomoAuthActivity activity;

    DocomoTouchBlocker(DocomoAuthActivity authActivity)
    {
        super();
        activity = authActivity;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }
}
