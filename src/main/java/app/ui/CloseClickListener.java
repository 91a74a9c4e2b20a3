/*
 * Click handler that closes the photo crop screen by finishing its activity, whatever view was
 * clicked.
 */
package app.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final PhotoCropActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    CloseClickListener(PhotoCropActivity activity) {
        this.activity = activity;
    }
}
