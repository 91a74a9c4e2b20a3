/*
 * A completion listener for the crop activity that ignores both values and hides the progress view
 * with GONE, so it no longer takes layout space.
 */
package app.ui;

import android.view.View;

final class ProgressHideCallback implements OnDoneListener
{
    private final CropIntents activity;

    ProgressHideCallback(CropIntents activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDone(final Object first, final Object second) {
        this.activity.progressView.setVisibility(View.GONE);
    }
}
