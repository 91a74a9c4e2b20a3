/*
 * Handles the promo code preference. If the user is logged out and login is required for promo
 * codes, it shows a login dialog whose buttons go to PromoCodeLoginListener and
 * PromoCodeCancelListener. Otherwise it opens PromoCodeDialog, and on dismissal
 * PromoCodeDismissListener removes this preference once the user is pro. The listener keeps the
 * activity, the helper and the preference so those helpers can reach them through it.
 */
package com.dradatro.android.sixpack.activities;

import android.app.AlertDialog;
import android.preference.Preference;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ui.layout.DialogHelper;
import app.ui.PromoCodeDialog;
import app.ui.FeatureManager;
import com.dradatro.android.common.viewmodel.ViewModel;

final class PromoCodeClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;
	final FeatureManager checker;
	/**
	 * The preference given at construction, not the one passed to onPreferenceClick. This is the
	 * one removed after a successful code.
	 */
	final Preference preference;

	PromoCodeClickListener(SettingsActivity settingsActivity,
									 FeatureManager promotionHelper,
									 Preference preference) {
		this.activity = settingsActivity;
		this.checker = promotionHelper;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Both conditions must hold. A logged-out user still gets the code dialog when login is
		// not required.
		if (ViewModel.getInstance().getSettingsViewModel().getUserSettings().isUserLoggedIn() == false
				&& ViewModel.getInstance().getSettingsViewModel().getAppSettings()
						.loginRequiredForPromoCode.get()) {
			AlertDialog d = new AlertDialog.Builder(activity).setTitle(
					activity.getString(R.string.login)).setMessage(
					activity.getString(R.string.login_first)).setPositiveButton(
					activity.getString(R.string.login), new PromoCodeLoginListener(this))
					.setNegativeButton(activity.getString(R.string.cancel),
							new PromoCodeCancelListener(this)).setCancelable(true).create();
			DialogHelper.showDialog(activity, d);
		} else {
			PromoCodeDialog promotionDialog = new PromoCodeDialog(activity);
			promotionDialog.setOnDismissListener(new PromoCodeDismissListener(this));
			promotionDialog.show();
		}
		return true;
	}

}
