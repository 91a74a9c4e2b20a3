/*
 * Settings host activity that puts one preference fragment into the content frame and swaps in
 * child screens when a preference is tapped. On first creation it builds the fragment named in the
 * showFragment extra by reflection, and falls back to the phone entry screen when that is missing
 * or fails. Child screens chosen from preferences replace the content and go on the back stack.
 * Permission results and a request-code-200 activity result are forwarded to the current child and
 * the phone entry screen, respectively.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.fragments.settings.BasePreferenceFragment;
import com.dradatro.android.sixpack.fragments.settings.PhoneEntryPreferenceFragment;

public class SettingsActivity extends BaseActivity implements BasePreferenceFragment.OnPreferenceStartFragmentCallback {
    private boolean isSettingsRoot = false;
    private Fragment currentFragment;
    private PhoneEntryPreferenceFragment phoneEntryFragment;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dradatro.android.butttrainer.lite.R.layout.activity_settings);
        this.toolbar = (Toolbar) findViewById(com.pushwoosh.R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On recreation the fragment manager restores the added fragment itself, so it is added
        // only for a fresh start.
        if (savedInstanceState == null) {
            Fragment fragment = null;
            // The extra holds a fully qualified class name for createFragment.
            if (getIntent().hasExtra("showFragment")) {
                fragment = createFragment(getIntent().getStringExtra("showFragment"));
            }
            // phoneEntryFragment stays null whenever a custom fragment is shown, which makes the
            // refresh in onActivityResult a no-op in that case.
            this.phoneEntryFragment = null;
            if (fragment == null) {
                this.phoneEntryFragment = new PhoneEntryPreferenceFragment();
                getSupportFragmentManager().beginTransaction().add(com.dradatro.android.butttrainer.lite.R.id.activity_settings_content, this.phoneEntryFragment, "f").commit();
                return;
            }
            getSupportFragmentManager().beginTransaction().add(com.dradatro.android.butttrainer.lite.R.id.activity_settings_content, fragment, "f").commit();
        } else {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f");
            if (restored instanceof PhoneEntryPreferenceFragment) {
                this.phoneEntryFragment = (PhoneEntryPreferenceFragment) restored;
            }
        }
    }

    /**
     * Returns null when the class cannot be loaded or instantiated, for example when it lacks a
     * public no-arg constructor, and also when it is not a support Fragment. Failures are logged
     * rather than thrown.
     */
    private static Fragment createFragment(String className) {
        try {
            Object fragment = Class.forName(className).newInstance();
            if (fragment instanceof Fragment) {
                return (Fragment) fragment;
            }
            return null;
        } catch (Exception e) {
            Logger.tag("SettingsActivity").error(e, "createFragment");
            return null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().trackScreenView(this, "settings");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Premium users' profile changes are uploaded each time the screen leaves the foreground.
        if (UserSettings2.getInstance().isPremium()) {
            UserHelper.uploadUserData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook sessions get every result first, whatever the request code.
        FacebookSessions.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
        UserSettings2 pInfo = UserSettings2.getInstance();
        // Only request code 200 from a premium user refreshes the personal preferences, and only
        // when the phone entry fragment is the one on screen.
        if (requestCode == 200 && pInfo.isPremium() && this.phoneEntryFragment != null) {
            this.phoneEntryFragment.updatePersonalPreferences();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSettingsRoot", this.isSettingsRoot);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.isSettingsRoot = savedInstanceState.getBoolean("isSettingsRoot");
    }

    @Override
    public final boolean onPreferenceStartFragment(Preference preference) {
        if (!TextUtils.isEmpty(preference.getFragment())) {
            try {
                this.currentFragment = (Fragment) Class.forName(preference.getFragment()).newInstance();
                getSupportFragmentManager().beginTransaction().addToBackStack("child").replace(com.dradatro.android.butttrainer.lite.R.id.activity_settings_content, this.currentFragment, "f").commit();
            } catch (Exception e) {
                Logger.tag("SettingsActivity").error(e, "onPreferenceStartFragment");
            }
        } else if (preference.getIntent() != null) {
            startActivity(preference.getIntent());
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // currentFragment is set only by onPreferenceStartFragment, so fragments added in onCreate
        // do not receive results through here.
        if (this.currentFragment != null) {
            this.currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
