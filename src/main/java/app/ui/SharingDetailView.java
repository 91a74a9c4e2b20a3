/*
 * Binds the sliding layout's panel, close button, dim overlay and image to views from the sharing
 * layout, and returns a third of the maximum content height as the offset. setShareDetails puts a
 * new SharingFragment into the panel and can show a cached picture above it. It must run before
 * the close button is clicked, because the click listener casts the stored fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressWarnings("WeakerAccess")
public class SharingDetailView extends SlidingImageLayout {
    /**
     * The share shows a picture above the sharing options.
     */
    protected boolean hasSharingOptions;

    public SharingDetailView(Context context) {
        super(context);
    }

    public SharingDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SharingDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initChildViews() {
        panelView = findViewById(R.id.fragment_session_detail_sharing);
        closeButton = (FloatingActionButton) findViewById(R.id.fragment_session_detail_sharing_floating_action_button);
        dimView = findViewById(R.id.fragment_session_detail_sharing_content_overlay);
        imageView = (ImageView) findViewById(R.id.fragment_session_detail_sharing_image);
    }

    @Override
    protected int computeOffset(int maxContentHeight) {
        // Integer division truncates: 900 gives 300 and 1000 gives 333.
        return maxContentHeight / 3;
    }

    public void setShareDetails(FragmentManager supportFragmentManager, Bundle extras) {
        // Cleared first, so a call without cached options leaves the flag false.
        hasSharingOptions = false;

        fragment = SharingFragment.newInstance(extras);

        supportFragmentManager.beginTransaction().replace(R.id.fragment_session_detail_sharing, fragment).commit();

        // With null extras or no sharingOptions key, only the fragment is shown.
        if (extras != null && extras.containsKey("sharingOptions")) {
            ImageOptions options = (ImageOptions) extras.getSerializable("sharingOptions");

            if (options.isCached) {
                hasSharingOptions = true;

                imageView.setVisibility(VISIBLE);
                imageView.setScaleType(options.scaleType);

                // A height of 0 or less keeps the current maximum image height.
                if (options.heightPx > 0) {
                    setMaxImageHeight(options.heightPx);
                }

                // Any other value is used as a drawable resource id; only this exact constant
                // leads to loading from imageUrl.
                if (options.backgroundColor != 16777215) {
                    imageView.setImageResource(options.backgroundColor);
                } else {
                    ImageRequestBuilder request = ImageRequestBuilder.from(imageView.getContext());
                    request.url = options.imageUrl;
                    ImageLoader.load(request).into(imageView);
                }
            }
        }
    }

    @Override
    protected View.OnClickListener createCloseClickListener() {
        // Delegates to the fragment instead of closing directly, relying on setShareDetails having
        // stored a SharingFragment.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SharingFragment) fragment).onFabClicked();
            }
        };
    }
}
