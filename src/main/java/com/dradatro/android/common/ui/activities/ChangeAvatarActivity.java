/*
 * Hosts an avatar-picking fragment and returns the chosen image's absolute path to the caller.
 * Through onSaveEnabledChanged, the fragment reports whether saving is possible, which shows or
 * hides the save menu item. Pressing save reads the fragment's file and sets RESULT_OK with a
 * photoPath extra, or RESULT_CANCELED when the fragment has no file.
 */
package com.dradatro.android.common.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.dradatro.android.common.R;
import com.dradatro.android.common.fragments.AvatarFragment;
import com.dradatro.android.common.sharing.manager.SharingManager;
import com.dradatro.android.common.ui.activities.base.DradatroEmptyFragmentActivity;
import com.dradatro.android.common.util.DeviceUtils;
import com.dradatro.android.common.util.tracking.GoldStatusTracker;

import java.io.File;

public class ChangeAvatarActivity extends DradatroEmptyFragmentActivity implements AvatarFragment.AvatarListener {
	private AvatarFragment avatarFragment;

	private boolean saveEnabled = false;


	@Override
	public void onSaveEnabledChanged(boolean enabled) {
		saveEnabled = enabled;
		supportInvalidateOptionsMenu();
	}


	@Override
	protected Fragment getFragment() {
		return avatarFragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so any getFragment call made during the base onCreate already
		// gets the fragment.
		avatarFragment = AvatarFragment.newInstance();

		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Phones are locked to portrait, while tablets keep rotation.
		if (!DeviceUtils.isTablet(this))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		GoldStatusTracker.getInstance().trackScreenView(this, "avatar_chooser");
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save, menu);
		// Hidden until the fragment enables saving. supportInvalidateOptionsMenu reruns this
		// method whenever that changes.
		menu.findItem(R.id.menu_save).setVisible(saveEnabled);

		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Up navigation counts as a cancel.
		if (itemId == android.R.id.home) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		} else if (itemId == R.id.menu_save) {
			File avatarFile = avatarFragment.getAvatarFile();

			if (avatarFile != null) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("photoPath", avatarFile.getAbsolutePath());

				setResult(Activity.RESULT_OK, returnIntent);
			} else {
				setResult(Activity.RESULT_CANCELED);
			}

			finish();
		}
		// Every item is reported as handled, including unknown ones, without being passed to
		// super.
		return true;
	}


	@Override
	protected void onResume() {
		super.onResume();
		SharingManager.getInstance(this).onResume(this);
	}
}
