/*
 * Shows the short move-succeeded toast, reaching the activity through its DataMoveListener and
 * using the application context.
 */
package com.dradatro.android.sixpack.activities;

import android.widget.Toast;

import com.dradatro.android.butttrainer.lite.R;

final class DataMoveSuccessRunnable implements Runnable {
	final DataMoveListener owner;

	DataMoveSuccessRunnable(DataMoveListener dataMoveMoveListener) {
		this.owner = dataMoveMoveListener;
	}

	@Override
	public final void run() {
		Toast.makeText(
				owner.activity.getApplicationContext(),
				R.string.data_move_operation_successful,
				Toast.LENGTH_SHORT).show();
	}
}
