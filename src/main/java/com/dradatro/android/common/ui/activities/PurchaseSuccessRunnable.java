/*
 * Runnable that starts PurchaseSuccessActivity's entrance animation when it runs, so the call can
 * be posted for later.
 */
package com.dradatro.android.common.ui.activities;

final class PurchaseSuccessRunnable
    implements Runnable
{

    final PurchaseSuccessActivity activity;

    PurchaseSuccessRunnable(PurchaseSuccessActivity successActivity)
    {
        activity = successActivity;
    }

    public final void run()
    {
        activity.playEntranceAnimation();
    }
}
