/*
 * Handles the rating dialog's positive button. It reports a Rate event that carries the app start
 * count, records that the app was rated, closes the dialog and opens the app market URL from
 * ThreeDAppsConfiguration.
 */
package com.dradatro.android.sixpack.behaviour.rules;

import app.ui.DialogBuilder;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.util.LocaleUnits;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.common.viewmodel.GeneralSettings;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;

import java.util.Date;

final class RatingPositiveListener implements DialogBuilder.ButtonCallback {
    final AppRatingRule rule;


    RatingPositiveListener(AppRatingRule rule) {
        this.rule = rule;
    }

    @Override
    public void onClick(DialogBuilder dialogBuilder) {
        final int count = SixpackViewModel.getInstance().getSettingsViewModel().getAppSettings().appStartCount.get();
        TrackingReporterProvider.get().trackEvent("Rate", count);


        GeneralSettings settings = ViewModel.getInstance().getSettingsViewModel().getGeneralSettings();
        // The timestamp, the cleared appRatingEnabled flag and the current version code together
        // record when, and for which version, the user agreed to rate.
        settings.appRatingTimestamp.set(new Date().getTime());
        settings.appRatingEnabled.set(false);
        settings.appRatingRatedVersionCode.set(ApplicationStatus.getInstance().getVersionInfo().versionCode);

        // If this dismisses the dialog, RatingDismissListener also runs and clears the same flag
        // again.
        DialogHelper.dismissDialog(this.rule.activity.getActivity(), dialogBuilder.dialog);
        ThreeDAppsConfiguration pc = (ThreeDAppsConfiguration) ApplicationStatus.getInstance().getProjectConfiguration();

        LocaleUnits.openUrl(this.rule.activity.getActivity(), pc.getAppMarketUrl());

    }
}
