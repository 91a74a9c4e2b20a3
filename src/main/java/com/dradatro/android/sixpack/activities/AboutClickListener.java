/*
 * Shows the About dialog. It reports a settings_about screen view, builds the message from the app
 * name, the version, an about string and a fixed address block, and shows it through DialogHelper.
 * The dialog's OK button, AboutDialogOkListener, only dismisses it.
 */
package com.dradatro.android.sixpack.activities;

import android.app.AlertDialog;
import android.preference.Preference;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ui.layout.DialogHelper;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;

final class AboutClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	AboutClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Reported on every click, before the dialog is built.
		TrackingReporterProvider.get().reportScreenView(activity, "settings_about");
		StringBuilder versionString = new StringBuilder();
		String version = ApplicationStatus.getInstance().getVersionInfo().versionName;
		versionString.append(activity.appConfiguration
				.getAppname(activity));
		versionString.append(" ");
		versionString.append(version);
		// Section breaks use CRLF pairs, while the two address lines are split by a single line
		// feed.
		versionString.append("\r\n\r\n");
		versionString.append(activity.getString(R.string.about_idea));
		versionString.append("\r\n\r\n");
		versionString.append("fitcompany GmbH\n1234 Exampletown / Exampleland");
		versionString.append("\r\n\r\n");

		AlertDialog.Builder adb = new AlertDialog.Builder(activity);
		adb.setMessage(versionString).setTitle(
				activity.getString(R.string.about)).setPositiveButton(
				activity.getString(R.string.ok), new AboutDialogOkListener(this));
		AlertDialog dialog = adb.create();
		DialogHelper.showDialog(activity, dialog);
		
		return true;
	}
}
