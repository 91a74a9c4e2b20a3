/*
 * Queue rule that asks the user to rate the app. shouldShow needs both the remote allowAppRating
 * setting and the local appRatingEnabled setting, plus more than one stored session for the
 * current user. start builds a dialog that cannot be cancelled. Its buttons go to
 * RatingPositiveListener and RatingNegativeListener. Its dismiss listener, RatingDismissListener,
 * turns appRatingEnabled off, so once the dialog closes the rule stops passing, and lets the queue
 * go on.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import com.dradatro.android.butttrainer.lite.R;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.behaviour2.queue.QueueCallback;
import com.dradatro.android.common.behaviour2.rules.BehaviourRule;
import com.dradatro.android.common.statistics.MovingAverage;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;

import app.ui.BaseActivity;
import app.ui.DialogBuilder;

public final class AppRatingRule extends BehaviourRule {

    final BaseActivity activity;

    public AppRatingRule(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldShow(LongSparseArray<MovingAverage> movingAverages) {
        final boolean remoteTriggered = SixpackViewModel.getInstance().getSettingsViewModel().getAppSettings().allowAppRating.get();
        final boolean localTriggered = SixpackViewModel.getInstance().getSettingsViewModel().getGeneralSettings().appRatingEnabled.get();

        if (remoteTriggered && localTriggered) {
            final long userId = SixpackViewModel.getInstance().getSettingsViewModel().getUserSettings().id.get();
            final int count = ContentProviderManager.getInstance(this.activity.getActivity()).getSessionCountByUser(userId);
            // Example: one session gives false, and two sessions give true.
            return count > 1;
        }

        return false;
    }

    @Override
    public void start(QueueCallback queueCallback) {
        final Activity activity = this.activity.getActivity();

        final RatingPositiveListener positiveListener = new RatingPositiveListener(this);
        final RatingNegativeListener negativeListener = new RatingNegativeListener(this);
        DialogBuilder alertBuilder = new DialogBuilder(activity);
        // The title and the message both take the app name from the project configuration as their
        // format argument.
        alertBuilder.show(activity.getString(R.string.rating_dialog_title, ApplicationStatus.getInstance().getProjectConfiguration().getAppname(activity)), activity.getString(R.string.rating_dialog_message, ApplicationStatus.getInstance().getProjectConfiguration().getAppname(activity)), activity.getString(R.string.rating_dialog_positive), activity.getString(R.string.rating_dialog_negative), positiveListener, negativeListener);
        final Dialog alert = alertBuilder.dialog;
        // Because the dialog is not cancelable, the back key or a touch outside cannot close it,
        // so the user has to press a button.
        alert.setCancelable(false);
        alert.setOnDismissListener(new RatingDismissListener(this, queueCallback));
        alert.show();
    }

    @Override
    public Long getId() {
        // Returns 0, a value none of the RuleIds constants use.
        return 0L;
    }
}
