/*
 * Shows a paged "what's new" screen with an indicator and a title that includes the installed
 * version name. It can then start a follow-up activity named by the "class" extra. Continuing from
 * the menu or pressing back both go through continueToNext, which tracks how far the user paged
 * (on first runs only) and starts the follow-up activity. The go-pro menu entry opens a store link
 * and is hidden in pro builds.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.adapters.WhatsNewPagerAdapter;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.util.DeviceUtils;
import com.dradatro.android.common.util.tracking.TrackingReporterProvider;
import com.dradatro.android.onboarding.view.HorizontalPagerIndicator;

import app.ui.UrlBuilder;

public class OldWhatsNewActivity extends DradatroBaseFragmentActivity {
	
	private ViewPager viewPager;
	private WhatsNewPagerAdapter pagerAdapter;
	private Class<?> nextActivityClass;
	private boolean isFirstRun = true;
	private boolean showLogo = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);
        
        Intent intent = getIntent();
        // Both flags keep their field defaults (first run true, logo hidden) when the extras are
        // absent.
        isFirstRun = intent.getBooleanExtra("fr", isFirstRun);
        showLogo = intent.getBooleanExtra("showLogo", showLogo);
        if (!showLogo)
        {
        	getSupportActionBar().setDisplayShowHomeEnabled(false);
        	getSupportActionBar().setDisplayUseLogoEnabled(false);
        	getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        
        String nextClassname = intent.getStringExtra("class");
        if (nextClassname != null)
        {
        	try
        	{
        		// An unknown class name leaves nextActivityClass null, so no follow-up activity is
        		// started.
        		nextActivityClass = Class.forName(nextClassname);
        	}
        	catch (ClassNotFoundException e)
        	{
        		nextActivityClass = null;
        	}
        }
        
        try
        {
            // Any failure to read the version name is ignored, and the default title stays.
            String versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            setTitle(getString(R.string.whats_new_title, versionName));
            getSupportActionBar().setTitle(getString(R.string.whats_new_title, versionName));
        }
        catch (Exception e) {}
        
        pagerAdapter = new WhatsNewPagerAdapter(getSupportFragmentManager());
        
    	viewPager = (ViewPager)findViewById(R.id.whats_new_pager);
    	viewPager.setAdapter(pagerAdapter);
    	HorizontalPagerIndicator indicator = (HorizontalPagerIndicator) findViewById(R.id.whats_new_indicator);
    	indicator.setViewPager(viewPager);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.whats_new_menu, menu);
		
		MenuItem menuItem = menu.findItem(R.id.menu_whats_new_go_pro);
		if (ApplicationStatus.getInstance().getProjectConfiguration().isPro())
		{
			menuItem.setVisible(false);
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		int id = item.getItemId();
		
		if (id == R.id.menu_whats_new_continue)
		{
			continueToNext(true);
		}
		else if (id == R.id.menu_whats_new_go_pro)
		{
			String appStoreLink = UrlBuilder.buildUrl(this, "go_pro", "gopro_button_whats_new", ApplicationStatus.getInstance().getProjectConfiguration().getTargetAppBranch(), "pro");
			DeviceUtils.openUrl(this, appStoreLink);
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		continueToNext(false);
		super.onBackPressed();
	}
	
	private void continueToNext(boolean openNextActivity)
	{
		
		// Percentage of pages reached, counting the current page as seen. With 4 pages on the
		// second page (index 1), it is round(25 × 2) = 50.
		int progress = Math.round(100f / pagerAdapter.getCount() * (viewPager.getCurrentItem() + 1));
		if (isFirstRun)
		{
			TrackingReporterProvider.get().trackWhatsNewProgress(progress);
		}
		if (nextActivityClass != null)
		{
			Intent intent = new Intent(getApplicationContext(), nextActivityClass);
			startActivity(intent);
		}
		// Only the menu path finishes here; the back path relies on super.onBackPressed to close
		// the activity after the follow-up is started.
		if (openNextActivity)
		{
			finish();
		}
	}

}
