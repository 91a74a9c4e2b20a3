/*
 * Runs every time the promo code dialog closes, whether or not a code was entered. If the helper
 * now reports pro, it removes the promo code preference from the screen; otherwise the preference
 * stays for another try.
 */
package com.dradatro.android.sixpack.activities;

import android.content.DialogInterface;

final class PromoCodeDismissListener implements
		DialogInterface.OnDismissListener {
	final PromoCodeClickListener owner;

	PromoCodeDismissListener(PromoCodeClickListener promoCodeClickListener) {
		this.owner = promoCodeClickListener;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (owner.checker.isPro()) {
			owner.activity.getPreferenceScreen()
					.removePreference(owner.preference);
		}
	}
}
