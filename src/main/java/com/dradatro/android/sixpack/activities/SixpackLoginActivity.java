/*
 * Login screen that records a login tracking event, sets an app-settings flag when launched
 * through a URI whose scheme matches the flavor_mfp_schema string, and starts SixpackLoginHelper
 * only on a fresh create.
 */
package com.dradatro.android.sixpack.activities;

import android.net.Uri;
import android.os.Bundle;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ui.activities.BaseLoginActivity;
import com.dradatro.android.sixpack.tracking.SixpackTrackerProvider;
import com.dradatro.android.sixpack.viewmodel.SixpackSettingsViewModel;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;

public class SixpackLoginActivity extends BaseLoginActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        SixpackTrackerProvider.getSixpackTracker2().trackLogin(getApplicationContext(), "");

        Uri uri = this.getIntent().getData();

        if ((uri != null) && (uri.getScheme() != null) && (uri.getScheme().equals(this.getString(R.string.flavor_mfp_schema))))
        {
            SixpackSettingsViewModel settingsViewModel = SixpackViewModel.getInstance().getSettingsViewModel();
            settingsViewModel.getAppSettings().startedFromJalriNo.set(true);
        }

        // Skipped when restoring from saved state, so a rotation or process restore does not start
        // the login flow a second time.
        if (savedInstanceState == null)
        {
            SixpackLoginHelper helper = new SixpackLoginHelper(this);
            helper.start();
        }
    }
}
