/*
 * Concrete share layout that caps the preview image at a third of the screen height, reports
 * sharing and the floating action button as enabled, and finds its child views by fixed ids.
 * setSharingOptions installs a fresh sharing fragment and configures the preview image from the
 * "sharingOptions" extra. It uses sharingImage, so findViews must have run first. FAB clicks go to
 * whichever sharing fragment was installed.
 */
package com.dradatro.android.common.view;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import app.ui.FloatingActionButton;
import app.ui.SharingFragment;
import app.ui.SharingOptions;
import app.ui.UserSettings2;

public class ShareLayout extends BaseShareLayout
{
	@SuppressWarnings("unused")
	public ShareLayout(Context context)
	{
		super(context);
	}

	@SuppressWarnings("unused")
	public ShareLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ShareLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected int getMaxImageHeight(int screenHeight)
	{
		// For a 1920 px screen this gives 640.
		return screenHeight / 3;
	}

	@Override
	protected boolean isSharingEnabled()
	{
		return true;
	}
	
	@Override
	protected boolean isFabVisible()
	{
		return true;
	}

	public void setSharingOptions(FragmentManager manager, Bundle parameters)
	{
		// Sharing is reset here and turned back on only when valid, enabled options are present.
		sharingEnabled = false;
		sharingFragment = SharingFragment.newInstance(parameters);
		// replace discards any sharing fragment installed by an earlier call, and the transaction
		// is committed asynchronously.
		manager.beginTransaction().replace(R.id.fragment_session_detail_sharing, sharingFragment).commit();

		if (parameters != null && parameters.containsKey("sharingOptions"))
		{
			// The value under this key must be a SharingOptions instance, otherwise the cast
			// throws.
			SharingOptions options = (SharingOptions) parameters.getSerializable("sharingOptions");
			if (options.isCached)
			{
				sharingEnabled = true;
				sharingImage.setVisibility(View.VISIBLE);
				sharingImage.setScaleType(options.scaleType);
				// A maxHeight of zero or less keeps the cap from getMaxImageHeight.
				if (options.heightPx > 0)
				{
					setMaxImageHeight(options.heightPx);
				}
				// Any id other than this constant is shown as a resource, and the constant selects
				// loading from imageUrl instead.
				if (options.backgroundColor != 16777215)
				{
					sharingImage.setImageResource(options.backgroundColor);
				}
				else
				{
					String.valueOf(UserSettings2.getInstance().userId.get());
					// the timestamp signature keeps the image from being served from cache
					Glide.with(getContext()).load(options.imageUrl).apply(RequestOptions.signatureOf(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(sharingImage);
				}
			}
		}
	}


	@Override
	protected View.OnClickListener getFabOnClickListener() {
		// The listener reads sharingFragment when clicked, not when created, so it follows the
		// fragment most recently installed by setSharingOptions.
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((SharingFragment) sharingFragment).onFabClicked();
			}
		};
	}

	@Override
	protected void findViews() {
		sharingView = findViewById(R.id.fragment_session_detail_sharing);
		fab = (FloatingActionButton) findViewById(R.id.fragment_session_detail_sharing_floating_action_button);
		contentOverlay = findViewById(R.id.fragment_session_detail_sharing_content_overlay);
		sharingImage = (ImageView) findViewById(R.id.fragment_session_detail_sharing_image);
	}
}
