/*
 * Handles the rating dialog's negative button by only closing the dialog. It writes no settings
 * itself and leaves appRatingEnabled to RatingDismissListener, which runs when the dialog is
 * dismissed.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import app.ui.DialogBuilder;

import com.dradatro.android.common.ui.layout.DialogHelper;

final class RatingNegativeListener implements DialogBuilder.DiscardCallback {
    final AppRatingRule rule;


    RatingNegativeListener(AppRatingRule rule) {
        this.rule = rule;
    }

    @Override
    public void onClick(DialogBuilder dialogBuilder) {
        DialogHelper.dismissDialog(this.rule.activity.getActivity(), dialogBuilder.dialog);
    }
}
