/*
 * Holds the message needed to show a partner-accounts dialog with an OK button, and shows it only
 * when run, so the caller can post it instead of showing it at once.
 */
package com.dradatro.android.sixpack.activities;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ui.layout.LoginDialogs;

final class PartnerAccountsDialogRunnable implements Runnable {
	/**
	 * String resource id of the dialog body, fixed at construction.
	 */
	final int messageId;
	final PartnerSettingsActivity activity;

	PartnerAccountsDialogRunnable(PartnerSettingsActivity partnerSettingsActivity,
								  int messageId) {
		this.activity = partnerSettingsActivity;
		this.messageId = messageId;
	}

	@Override
	public final void run() {
		LoginDialogs.showDialog(activity, LoginDialogs
						.createDialog(activity, R.string.settings_partner_accounts_title,
								messageId, R.string.ok)
		);
	}
}
