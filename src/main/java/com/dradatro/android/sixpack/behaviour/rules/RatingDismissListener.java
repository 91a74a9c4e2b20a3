/*
 * Clears appRatingEnabled whenever the rating dialog is dismissed, whatever closed it, so
 * AppRatingRule.shouldShow returns false afterwards unless the flag is set again, and lets the
 * behaviour queue go on.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import android.content.DialogInterface;

import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;

final class RatingDismissListener implements DialogInterface.OnDismissListener {
    final AppRatingRule rule;
    final QueueCallback queueCallback;

    RatingDismissListener(AppRatingRule rule, QueueCallback queueCallback) {
        this.rule = rule;
        this.queueCallback = queueCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        SixpackViewModel.getInstance().getSettingsViewModel().getGeneralSettings().appRatingEnabled.set(false);
        // The queue goes on with its next rule once the dialog is closed.
        queueCallback.onQueueUpdated();
    }
}
