/*
 * Lets a companion app signed with the same key read or overwrite the app's expert settings
 * through startActivityForResult. onCreate checks the caller's signature and then acts on the
 * intent action. It either returns the full settings list under the settings extra, or copies the
 * values of an incoming list onto the matching settings. It always finishes right away without
 * showing anything.
 */
package com.dradatro.android.common.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.data.expertSettings.BooleanSetting;
import com.dradatro.android.common.data.expertSettings.IntegerSetting;
import com.dradatro.android.common.data.expertSettings.Setting;
import com.dradatro.android.common.data.expertSettings.StringSetting;
import com.dradatro.android.common.util.log.AppLog;

import java.util.ArrayList;

public class ExpertModeProviderActivity extends Activity {

	/**
	 * Builds a fresh list on each call, and the configuration fills it in place.
	 */
	private ArrayList<Setting<?>> getExpertSettings2() {
		ArrayList<Setting<?>> settings = new ArrayList<Setting<?>>();
		CommonAppConfig.getInstance().getConfiguration().getExpertSettings(settings);
		return settings;
	}

	/**
	 * Checks {@link PackageManager} to see if the expert mode app is
	 * installed. To make this work, the calling app MUST be signed with the
	 * same public key as the expert mode app is!
	 */
	public static final boolean isExpertModeInstalled(Context context) {
		// A signature mismatch or an unknown package yields false. Exceptions are logged and also
		// yield false.
		try {
			// we need to ensure this package is signed with the same public
			// key as the expertMode package
			if (context.getPackageManager().checkSignatures(
					context.getPackageName(), "com.dradatro.android.expertMode") == PackageManager.SIGNATURE_MATCH) {
				return true;
			}
		} catch (Exception e) {
			AppLog.d("ExpertModeProviderActivity", "Could not verify expert mode app", e);
		}
		return false;
	}

	/**
	 * Matches by indexOf, which relies on the settings' equals, and then requires exactly the same
	 * class. Value copying covers only string, integer and boolean settings.
	 */
	private boolean applySettings(ArrayList<Setting<?>> applySettings) {
		ArrayList<Setting<?>> expertSettings = getExpertSettings2();
		boolean success = true;

		// Every incoming setting is tried even after a miss, so valid ones are still applied while
		// the overall result becomes false.
		for (Setting<?> s : applySettings) {
			boolean found = false;
			int idx = expertSettings.indexOf(s);
			if (idx != -1) {
				Setting<?> setting = expertSettings.get(idx);
				if (s.getClass().equals(setting.getClass())) {
					found = true;
					if (s instanceof StringSetting) {
						((StringSetting) setting).setValue(((StringSetting) s)
								.getValue());
					} else if (s instanceof IntegerSetting) {
						((IntegerSetting) setting).setValue(((IntegerSetting) s)
								.getValue());
					} else if (s instanceof BooleanSetting) {
						((BooleanSetting) setting).setValue(((BooleanSetting) s)
								.getValue());
					}
				}
			}

			// A missing match or a class mismatch marks the whole call as failed.
			if (!found)
				success = false;
		}
		return success;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * start the activity only if called by an application which is signed
		 * with the same public key as this application
		 */
		if (getPackageManager().checkSignatures(getCallingPackage(),
				getPackageName()) != PackageManager.SIGNATURE_MATCH) {
			// Finishing without setResult leaves the caller with RESULT_CANCELED.
			finish();
			return;
		}

		/*
		 * check for incoming actions
		 */
		final String action = getIntent().getAction();
		// One empty intent is shared by both actions. An unknown action finishes with no result
		// set.
		final Intent returnIntent = new Intent();

		// retrieve settings
		
		if (action.equals("com.dradatro.android.RETRIEVE_SETTINGS")) {
			// The whole list is parcelled into the result under the settings extra.
			returnIntent.putParcelableArrayListExtra("settings",
					getExpertSettings2());
			setResult(Activity.RESULT_OK, returnIntent);
		}
		// apply settings
		else if (action.equals("com.dradatro.android.WRITE_SETTINGS")) {
			ArrayList<Setting<?>> applySettings = getIntent()
					.getParcelableArrayListExtra("settings");
			// A missing list also reports a cancel, the same as a partly failed apply.
			int returnCode = Activity.RESULT_CANCELED;
			if (applySettings != null) {
				returnCode = applySettings(applySettings) ? Activity.RESULT_OK
						: Activity.RESULT_CANCELED;
			}
			setResult(returnCode, returnIntent);
		}

		// finish
		finish();
	}
}
