/*
 * OK button of the About dialog. It only dismisses the dialog and uses nothing from its owner.
 */
package com.dradatro.android.sixpack.activities;

import android.content.DialogInterface;

final class AboutDialogOkListener implements DialogInterface.OnClickListener {
	final AboutClickListener owner;

	AboutDialogOkListener(AboutClickListener aboutClickListener) {
		owner = aboutClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
