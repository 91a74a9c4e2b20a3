/*
 * Click handler that dismisses the fragment it was built with; the clicked view is ignored, so it
 * can be attached to any control.
 */
package app.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private final FeaturePresentationFragment owner;

    RefreshClickListener(FeaturePresentationFragment featurePresentationFragment) {
        this.owner = featurePresentationFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
