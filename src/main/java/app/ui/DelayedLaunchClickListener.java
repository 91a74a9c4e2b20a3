/*
 * On click, opens SsoMultiUserActivity from the owner's activity, then posts a BannerDismissTask
 * built with the owner to the anchor view's queue, to run 500 milliseconds later.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class DelayedLaunchClickListener implements View.OnClickListener {
    private final SsoUiHelper owner;
    private final View anchorView;

    @Override
    public final void onClick(View view) {
        SsoUiHelper owner = this.owner;
        View anchorView = this.anchorView;
        owner.activity.startActivity(new Intent(owner.activity, SsoMultiUserActivity.class));
        anchorView.postDelayed(new BannerDismissTask(owner), 500L);
    }

    DelayedLaunchClickListener(SsoUiHelper owner,
            View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }
}
