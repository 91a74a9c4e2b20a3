/*
 * Shows an image already in the layout as a type-1 ad that needs no network and cannot be closed.
 * advertise makes a click on it open adUnitId as a URL, then shows the image.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class AdPlaceholder extends AdItem {
	public AdPlaceholder(String url) {
		super(url);
	}
	
	@Override
	public int getType() {
		return 1;
	}
	
	@Override
	public boolean isNetworkRequired() {
		return false;
	}
	
	@Override
	public boolean isCloseable() {
		return false;
	}
	
	@Override
	public void advertise(ViewGroup parent) {
		final ImageView imageView = (ImageView) parent.findViewById(ViewIdResources.Id.ad_dradatro_pro);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Context context = v.getContext();
				final String url = AdPlaceholder.this.adUnitId;
				
				// adUnitId is parsed as a URI for a VIEW intent; if no app can handle it, the
				// click silently does nothing.
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					// no activity to jump to.
				}
			}
		});
		
		// Visibility is set in a runnable posted to the parent, so the image appears on a later
		// UI-thread pass, after the click listener is attached.
		parent.post(new Runnable() {
			@Override
			public void run() {
				imageView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	@Override
	public void resume() {
		// noop
	}
	
	@Override
	public void pause() {
		// noop
	}
	
	@Override
	public void destroy() {
		// noop
	}
}
