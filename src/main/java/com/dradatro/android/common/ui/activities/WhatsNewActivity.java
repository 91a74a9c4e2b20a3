/*
 * Shows a swipeable series of feature pages taken from the app start configuration, each with a
 * full-screen background that cross-fades into the next one while the user swipes. onCreate
 * decodes every background once, blurring it if the page asks for that, into blurredBitmaps, which
 * is indexed like the pager pages. showPage and onPageScrolled then only swap bitmaps and alphas
 * on the two stacked ImageViews. Back, or the dismiss hint, reports how far the user got, lets
 * PostLoginFlow navigate to the parent, and closes the screen.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.IdentifierIds;
import com.dradatro.android.common.adapters.WhatsNewPagerAdapter;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;
import com.dradatro.android.common.ui.login.BitmapBlur;
import com.dradatro.android.common.ui.login.PostLoginFlow;
import com.dradatro.android.common.util.LocaleUnits;
import com.dradatro.android.common.util.Tracking;
import com.dradatro.android.common.view.IndicatorLineView;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import java.util.ArrayList;

public class WhatsNewActivity extends DradatroBaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener
{
	/**
	 * Shows the background of currentPage; nextImage sits above it with the following page's
	 * background, so the two alphas drive the fade.
	 */
	ImageView currentImage;
	int currentPage;
	ImageView nextImage;
	/**
	 * One entry per page in configuration order; index i is the background for pager position i.
	 */
	private Bitmap[] blurredBitmaps;
	private WhatsNewPagerAdapter pagerAdapter;
	private PostLoginFlow lifecycleHelper;
	/**
	 * Defaults to true; the intent extra "doReport" can switch off the progress report in
	 * onBackPressed.
	 */
	private boolean reportOnExit = true;
	private ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Phones are locked to portrait; tablets keep the orientation the system chooses.
		if (!LocaleUnits.isTablet(this))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activityWhatsNew);

		reportOnExit = this.getIntent().getBooleanExtra("doReport", reportOnExit);
		lifecycleHelper = new PostLoginFlow(this);
		// Paired with navigateToParent in onBackPressed.
		lifecycleHelper.restoreParentStack();

		try
		{
			// Stores the installed versionCode in settings; if the package lookup fails, the trace
			// is only printed and the stored value is left as it was.
			ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().versionCode
					.set(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		if (!getResources().getBoolean(IdentifierIds.showWhatsNewOptionalView))
		{
			findViewById(R.id.whatsNewOptionalView)
					.setVisibility(View.GONE);
		}

		currentImage = (ImageView) this.findViewById(R.id.whatsNewBackgroundCurrent);
		nextImage = (ImageView) this.findViewById(R.id.whatsNewBackgroundNext);

		ArrayList<WhatsNewViewModel> whatsNewViewModels = ApplicationStatus.getInstance()
				.getProjectConfiguration()
				.getAppStartConfiguration()
				.getWhatsNewViewModels();

		int pageCount = whatsNewViewModels.size();

		blurredBitmaps = new Bitmap[pageCount];

		Resources resources = getResources();
		BitmapFactory.Options options = new BitmapFactory.Options();
		for (int i = 0; i < pageCount; i++)
		{
			// All backgrounds are decoded up front, so the bitmaps held in memory grow with the
			// page count.
			Bitmap currentBackground = BitmapFactory.decodeResource(resources, whatsNewViewModels.get(i).background, options);
			// Blurred pages keep a radius-6 blurred copy and recycle the decoded original at once;
			// other pages keep the decoded bitmap itself.
			if (whatsNewViewModels.get(i).blurBackground)
			{
				new BitmapBlur();
				blurredBitmaps[i] = BitmapBlur.blur(currentBackground, 6);
				currentBackground.recycle();
			}
			else
			{
				blurredBitmaps[i] = currentBackground;
			}
		}

		nextImage.setAlpha(0.0f);

		// -1 matches no page, so showPage(0) passes its change check and loads page 0, and page 1
		// if it exists.
		currentPage = -1;
		showPage(0);

		pagerAdapter = new WhatsNewPagerAdapter(getSupportFragmentManager());

		viewPager = (ViewPager) findViewById(R.id.whatsNewPager);
		viewPager.setAdapter(pagerAdapter);

		IndicatorLineView indicatorLine = (IndicatorLineView) findViewById(R.id.whatsNewIndicator);
		// With a single page the listener is never registered, so onPageScrolled and
		// onPageSelected never run and no per-screen tracking happens.
		if (pageCount == 1)
		{
			indicatorLine.setVisibility(View.GONE);
		}
		else
		{
			indicatorLine.setViewPager(viewPager);
			indicatorLine.setOnPageChangeListener(this);
			onPageSelected(viewPager.getCurrentItem());
		}

		// When no page has its own button, the dismiss hint is shown and closes the screen through
		// onClick.
		if (!pagerAdapter.hasAnyButton())
		{
			View lastPageHint = findViewById(R.id.whatsNewDismiss);
			lastPageHint.setVisibility(View.VISIBLE);
			lastPageHint.setOnClickListener(this);
		}
	}

	@Override
	protected void onStart()
	{
		Tracking.getInstance().trackScreen(this, "feature_presentation");
		super.onStart();
	}

	@Override
	public void onBackPressed()
	{
		if (reportOnExit)
		{
			// Share of pages reached, e.g. 4 pages at index 1 gives round(25 * 2) = 50, and the
			// last page gives 100.
			int percentage = Math.round(100f / pagerAdapter.getCount() * (viewPager.getCurrentItem() + 1));
			Tracking.getInstance().trackProgress(percentage);
		}

		lifecycleHelper.navigateToParent();
		super.onBackPressed();
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// The offset is 0 once a page has settled, and then nothing changes; at position 1 with
		// offset 0.3, page 1 is shown with next alpha 0.3 and current alpha 0.7.
		if (positionOffset != 0.0f)
		{
			showPage(position);

			// cross-fade the current and the next background while swiping
			if (blurredBitmaps.length > position + 1)
			{
				nextImage.setAlpha(positionOffset);
				currentImage.setAlpha(1.0f - positionOffset);
			}
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		Tracking.getInstance().trackScreen(this, "feature_presentation_screen_" + position);
	}

	private void showPage(int page)
	{
		// onPageScrolled calls this on every scroll frame, so the check avoids resetting bitmaps
		// while the page stays the same.
		if (page != currentPage)
		{
			currentImage.setImageBitmap(blurredBitmaps[page]);

			// On the last page nextImage keeps whatever bitmap it last had.
			if (blurredBitmaps.length > page + 1)
			{
				nextImage.setImageBitmap(blurredBitmaps[page + 1]);
			}

			currentPage = page;
		}
	}

	@Override
	public void onClick(View v)
	{
		onBackPressed();
	}
}
