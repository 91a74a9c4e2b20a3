/*
 * Shows a purchase confirmation over a transparent window, with title and description from intent
 * extras, the user's avatar or a default one, and an optional "more" button. The content stays
 * invisible until a delayed runnable fires 420 ms after onCreate. playEntranceAnimation then
 * slides the content in and animates the badge, checkmark and rotating rays.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.butttrainer.lite.R;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradatro.android.common.ui.view.PurchaseAvatarViewBase;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.view.RaysView;
import com.dradatro.android.common.viewmodel.ViewModel;

import app.ui.Interpolators;

public class PurchaseSuccessActivity extends FragmentActivity implements android.view.View.OnClickListener
{
	protected Button closeButton;
	protected View contentContainer;
	protected PurchaseAvatarViewBase avatarView;
	protected View badgeView;
	protected View checkmarkView;
	protected RaysView raysView;
	protected Button moreButton;
	protected TextView titleView;
	protected TextView descriptionView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_success);
		
		// Zero animations for both directions make the activity appear without the standard
		// transition.
		overridePendingTransition(0, 0);
		Bundle extra = getIntent().getExtras();
		String titleText = extra.getString("title");
		String descText = extra.getString("description");
		boolean showMoreButton = extra.getBoolean("showMoreButton", false);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		contentContainer = findViewById(R.id.purchase_success_content);
		avatarView = (PurchaseAvatarViewBase) findViewById(R.id.purchase_success_avatar);
		badgeView = findViewById(R.id.purchase_success_badge);
		checkmarkView = findViewById(R.id.purchase_success_checkmark);
		raysView = (RaysView) findViewById(R.id.purchase_success_rays);
		titleView = (TextView) findViewById(R.id.purchase_success_title);
		descriptionView = (TextView) findViewById(R.id.purchase_success_description);
		moreButton = (Button) findViewById(R.id.purchase_success_more);
		closeButton = (Button) findViewById(R.id.purchase_success_close);

		moreButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		moreButton.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);

		titleView.setText(titleText);
		descriptionView.setText(descText);

		String imageUrl = null;
		try
		{
			// Any failure while reading the avatar URL leaves imageUrl null, which selects the
			// default avatar below.
			imageUrl = ViewModel.getInstance().getSettingsViewModel().getUserSettings().avatarUrl.get();

		}
		catch (Exception e)
		{
			AppLog.warn("PurchaseSuccessActivity","Could not retrieve avatarUrl from user, using default avatar.");
		}

		if (TextUtils.isEmpty(imageUrl))
		{
			showDefaultAvatar();
		}
		else
		{
			// The avatar loads asynchronously; the listener gets the load outcome.
			ImageLoader.getInstance().displayImage(imageUrl, avatarView, new PurchaseImageLoadingListener(this));
		}

		// Hidden here so the entrance animation can start it from transparent and offset.
		contentContainer.setVisibility(View.INVISIBLE);

		contentContainer.postDelayed(new PurchaseSuccessRunnable(this), 420L);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// Only the close button finishes the activity; a click on the more button does nothing in
		// this method.
		if ((id != R.id.purchase_success_more) && (id == R.id.purchase_success_close))
		{
			finish();
		}
	}

	final void showDefaultAvatar()
	{
		avatarView.setImageDrawable(getResources().getDrawable(R.drawable.default_avatar));
	}

	public final void playEntranceAnimation()
	{
		// The delayed runnable can fire after the user has closed the screen, so animating a
		// finishing activity is skipped.
		if (isFinishing())
		{
			return;
		}

		// slide in content:
		contentContainer.setTranslationY(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 48,
				getResources().getDisplayMetrics()));
		// The content starts 48 dp below its position (converted to pixels for the current
		// density) and fully transparent, then moves up and fades in.
		contentContainer.setAlpha(0.0F);
		contentContainer.setVisibility(View.VISIBLE);
		contentContainer.animate().translationY(0.0F).alpha(1.0F)
				.setInterpolator(Interpolators.defaultInterpolator());

		// show badge:
		badgeView.setPivotX(avatarView.getWidth() / 2);
		// The badge pivots on the center of the avatar's size, not its own, and scales from 0 with
		// an overshoot after a 320 ms delay.
		badgeView.setPivotY(avatarView.getHeight() / 2);
		badgeView.setScaleX(0.0F);
		badgeView.setScaleY(0.0F);
		badgeView.animate().setStartDelay(320L).setDuration(320L).scaleX(1.0F)
				.scaleY(1.0F).setInterpolator(new OvershootInterpolator(2.5F))
				.start();

		// show checkmark:
		checkmarkView.setPivotX(checkmarkView.getWidth() / 2.0F);
		checkmarkView.setPivotY(checkmarkView.getHeight() / 2.0F);
		checkmarkView.setScaleX(0.0F);
		checkmarkView.setScaleY(0.0F);
		// The checkmark starts one full turn back and unwinds to 0 while growing, starting 500 ms
		// in, which is after the badge begins.
		checkmarkView.setRotation(-360.0F);
		checkmarkView
				.animate()
				.setStartDelay(500L)
				.setDuration(600L)
				.scaleX(1.0F)
				.scaleY(1.0F)
				.rotation(0.0F)
				.setInterpolator(new DecelerateInterpolator())
				.start();

		// animate rays:
		View rayView = this.raysView.getRayView();
		rayView.setPivotX(rayView.getWidth() / 2);
		rayView.setPivotY(rayView.getHeight() / 2);

		// Rotates the rays one full turn at constant speed over 20 seconds; the listener receives
		// the view for any later handling.
		rayView.animate().setDuration(20000L).rotationBy(360.0F)
				.setInterpolator(new LinearInterpolator())
				.setListener(new RotatingAnimatorListener(this, rayView)).start();
	}

}
