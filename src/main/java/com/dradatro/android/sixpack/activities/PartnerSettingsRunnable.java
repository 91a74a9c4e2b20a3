/*
 * Wraps a call to PartnerSettingsActivity.updateConnectionState in a Runnable, so the refresh can be
 * handed to anything that accepts one.
 */
package com.dradatro.android.sixpack.activities;

final class PartnerSettingsRunnable implements Runnable {
	final PartnerSettingsActivity activity;

	PartnerSettingsRunnable(PartnerSettingsActivity partnerSettingsActivity) {
		this.activity = partnerSettingsActivity;
	}

	@Override
	public final void run() {
		activity.updateConnectionState();
	}
}
