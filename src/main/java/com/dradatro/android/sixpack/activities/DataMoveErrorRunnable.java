/*
 * After a failed move, shows an error toast and stores the other data location again, because the
 * DataLocation preference already holds the target of the failed move.
 */
package com.dradatro.android.sixpack.activities;

import android.preference.ListPreference;
import android.widget.Toast;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.util.settings.SettingsInitializer;

final class DataMoveErrorRunnable implements Runnable {
	final DataMoveListener owner;

	DataMoveErrorRunnable(DataMoveListener dataMoveMoveListener) {
		this.owner = dataMoveMoveListener;
	}

	@Override
	public final void run() {
		Toast.makeText(
				owner.activity.getApplicationContext(),
				R.string.data_move_operation_error,
				Toast.LENGTH_SHORT).show();

		ListPreference p = (ListPreference) owner.activity.findPreference("DataLocation");
		// A missing preference or a non-numeric value skips the update, and only the toast is
		// shown.
		try {
			if (p != null) {
				// the move failed, so store the other data location again
				Integer value = Integer.parseInt(p.getValue());
				// Only two locations are handled: 2 becomes 1, and any other number, including 1,
				// becomes 2.
				if (value == 2) {value = 1;} else {value = 2;}
				AppLog.error("butt", "SettingsActivity::moveDb, onError: key: " + p.getKey() + ", value: " + p.getValue());
				SettingsInitializer.updateSetting("DataLocation", value);
			}
		} catch (NumberFormatException e) { }
	}
}
