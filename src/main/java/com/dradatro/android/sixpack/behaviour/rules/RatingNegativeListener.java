/*
 * Handles the rating dialog's negative button by only closing the dialog. It writes no settings
 * itself and leaves appRatingEnabled to RatingDismissListener, which runs when the dialog is
 * dismissed.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import com.dradatro.android.common.ui.layout.DialogBuilder;
import com.dradatro.android.common.ui.layout.OnNegativeClickListener;
import com.dradatro.android.sixpack.layout.SixpackLayout;

final class RatingNegativeListener implements OnNegativeClickListener {
    final AppRatingRule rule;


    RatingNegativeListener(AppRatingRule rule) {
        this.rule = rule;
    }

    @Override
    public void onNegativeClick(DialogBuilder dialogBuilder) {
        SixpackLayout.dismissDialog(this.rule.activity.getActivity(), dialogBuilder.getDialog());
    }
}
