package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

@SuppressWarnings("WeakerAccess")
public class SharingDetailView extends SlidingImageLayout {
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
        sharingView = findViewById(R.id.fragment_session_detail_sharing);
        shareFab = (ShareActionButton) findViewById(R.id.fragment_session_detail_sharing_floating_action_button);
        overlayView = findViewById(R.id.fragment_session_detail_sharing_content_overlay);
        shareImage = (ImageView) findViewById(R.id.fragment_session_detail_sharing_image);
    }

    @Override
    protected int computeOffset(int maxContentHeight) {
        return maxContentHeight / 3;
    }

    public void setShareDetails(FragmentManager supportFragmentManager, Bundle extras) {
        hasSharingOptions = false;

        fragment = SharingFragment.newInstance(extras);

        supportFragmentManager.beginTransaction().replace(R.id.fragment_session_detail_sharing, fragment).commit();

        if (extras != null && extras.containsKey("sharingOptions")) {
            ImageOptions options = (ImageOptions) extras.getSerializable("sharingOptions");

            if (options.isCached) {
                hasSharingOptions = true;

                shareImage.setVisibility(VISIBLE);
                shareImage.setScaleType(options.scaleType);

                if (options.heightPx > 0) {
                    setMaxImageHeight(options.heightPx);
                }

                if (options.backgroundColor != 16777215) {
                    shareImage.setImageResource(options.backgroundColor);
                } else {
                    ImageRequestBuilder request = ImageRequestBuilder.from(shareImage.getContext());
                    request.url = options.imageUrl;
                    ImageLoader.load(request).into(shareImage);
                }
            }
        }
    }

    @Override
    protected View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharingFragment sharingFragment = (SharingFragment) fragment;
                boolean hasAccounts = sharingFragment.twitterSwitch.isChecked() || sharingFragment.facebookSwitch.isChecked();
                if (hasAccounts) {
                    if (AppState.preferences == null) {
                        AppState.preferences = new ProfileState();
                    }

                    boolean showFriendsRequest = AppState.preferences.showFriendsPermissionRequest.get();
                    if (sharingFragment.facebookSwitch.isChecked() && showFriendsRequest && !FacebookSessions.getInstance(sharingFragment.getActivity()).hasPermission("user_friends")) {
                        FacebookSessions.getInstance(sharingFragment.getActivity()).requestExtendedPermission(sharingFragment.getActivity(), "user_friends", true, sharingFragment.extendedLoginListener);
                        if (AppState.preferences == null) {
                            AppState.preferences = new ProfileState();
                        }

                        AppState.preferences.showFriendsPermissionRequest.set(false);
                    }

                    sharingFragment.shareToProviders();
                    sharingFragment.getActivity();
                    GeneralEventSubscriber.recordBehaviourUse(1027L);

                } else {
                    Toast.makeText(sharingFragment.getActivity(), sharingFragment.getActivity().getString(R.string.sharing_no_account_selected), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
