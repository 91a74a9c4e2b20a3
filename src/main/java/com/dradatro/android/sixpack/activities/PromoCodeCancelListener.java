/*
 * Cancel button of the promo code login dialog. It only dismisses the dialog.
 */
package com.dradatro.android.sixpack.activities;

import android.content.DialogInterface;

final class PromoCodeCancelListener implements DialogInterface.OnClickListener {
	final PromoCodeClickListener owner;

	PromoCodeCancelListener(PromoCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
