/*
 * Clears appRatingEnabled whenever the rating dialog is dismissed, whatever closed it, so
 * AppRatingRule.shouldShow returns false afterwards unless the flag is set again.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import android.content.DialogInterface;

import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;

final class RatingDismissListener implements DialogInterface.OnDismissListener {
    final AppRatingRule rule;

    RatingDismissListener(AppRatingRule rule) {
        this.rule = rule;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        SixpackViewModel.getInstance().getSettingsViewModel().getGeneralSettings().appRatingEnabled.set(false);
    }
}
