/*
 * Login button of the promo code dialog. It dismisses the dialog, logs out the current session,
 * and opens the login screen with startMainActivityAfterLoginProcess and allowTryApp both false.
 */
package com.dradatro.android.sixpack.activities;

import android.content.DialogInterface;
import android.content.Intent;

final class PromoCodeLoginListener implements DialogInterface.OnClickListener {
	final PromoCodeClickListener owner;

	PromoCodeLoginListener(PromoCodeClickListener promoCodeClickListener) {
		this.owner = promoCodeClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.sixpackHelper.logout(owner.activity);
		Intent i = new Intent(owner.activity,
				SixpackLoginActivity.class);
		i.putExtra("startMainActivityAfterLoginProcess",
				false);
		i.putExtra("allowTryApp", false);
		// CLEAR_TOP reuses an existing login screen in the task and closes the activities above
		// it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.activity.startActivity(i);
	}
}
