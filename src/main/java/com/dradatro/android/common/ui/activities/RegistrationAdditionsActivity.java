/*
 * Walks the user through a fixed list of extra registration steps after login, one fragment per
 * page of a swipe-locked pager, with the list taken from the app-start configuration. Next asks
 * the current RegistrationStep whether it can continue and then moves one page ahead. On the last
 * page Next calls onBackPressed, so Back and completion share one exit. That exit marks the terms
 * as accepted, sends a user update, calls navigateToParent on the PostLoginFlow and closes.
 * onCreate calls restoreParentStack on the same PostLoginFlow before that.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.MenuRes;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.ui.fragments.RegistrationStep;
import com.dradatro.android.common.ui.login.PostLoginFlow;
import com.dradatro.android.common.ui.view.DradatroViewPager;
import com.dradatro.android.common.util.network.WebserviceRequests;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.Webservice;

import java.util.ArrayList;

/**
 * Activity for entering the users additional data after login/registration.
 */
public class RegistrationAdditionsActivity extends DradatroBaseFragmentActivity
{

	private DradatroViewPager pager;
	private RegistrationPagerAdapter pagerAdapter;
	private PostLoginFlow sessionTracker;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_additions);
		sessionTracker = new PostLoginFlow(this);
		sessionTracker.restoreParentStack();

		pager = (DradatroViewPager) findViewById(R.id.registration_additions_pager);
		ArrayList<String> forwards = ApplicationStatus.getInstance().getProjectConfiguration().getAppStartConfiguration().getRegistrationAdditions();

		pagerAdapter = new RegistrationPagerAdapter(this, this, getSupportFragmentManager(), forwards);
		pager.setAdapter(pagerAdapter);

		// The pager stays locked except during programmatic moves, so the user cannot swipe past a
		// step's canContinue check.
		pager.lock();
		getActionBar().setDisplayHomeAsUpEnabled(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuRes.registration_additions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.menu_registration_additions_next:
				Fragment currentFragment = getCurrentFragment();
				// A fragment that is missing or not a RegistrationStep is not checked and never
				// blocks moving on.
				if (currentFragment != null && currentFragment instanceof RegistrationStep)
				{
					if (!((RegistrationStep) currentFragment).canContinue())
					{
						break;
					}
				}

				// For example, with 3 pages, positions 0 and 1 advance by one page; position 2
				// leaves through onBackPressed.
				if (pager.getCurrentItem() < pagerAdapter.getCount() - 1)
				{
					// The pager is briefly unlocked so that setCurrentItem can move it, then
					// locked again.
					pager.unlock();
					pager.setCurrentItem(pager.getCurrentItem() + 1, true);
					pager.lock();
				}
				else
				{
					onBackPressed();
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		TrackingReporterProvider.get().reportScreenView(this, "register_additional_data");
	}

	@Override
	public void onBackPressed()
	{
		// leave unless the first page's fragment refuses to continue
		Fragment currentFragment = getCurrentFragment();
		if (pager.getCurrentItem() != 0 || currentFragment == null || !(currentFragment instanceof RegistrationStep) || ((RegistrationStep) currentFragment).canContinue())
		{
			// mark the terms as accepted and send the user update
			final User userSettings = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
			userSettings.agbAccepted.set(true);
			Webservice.updateUser(WebserviceRequests.createUpdateUser(userSettings), new RegistrationAdditionsCallback(this));

			// The update request is sent before the activity closes, and its result goes to
			// RegistrationAdditionsCallback.
			sessionTracker.navigateToParent();
			super.onBackPressed();
		}
	}

	private Fragment getCurrentFragment()
	{
		// The fragment is looked up by a tag made of the pager id and the current position; the
		// method returns null when nothing is registered under that tag.
		return RegistrationAdditionsActivity.this.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.registration_additions_pager + ":" + pager.getCurrentItem());
	}
}
