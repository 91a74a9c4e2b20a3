/*
 * Dismiss handler for the merge-result dialog. Whichever button closed the dialog, it reports
 * RESULT_OK to the caller and closes the multi-user activity.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

final class MergeResultDismissListener implements DialogInterface.OnDismissListener {
    private final SsoMultiUserActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SsoMultiUserActivity activity = this.activity;
        // This overrides the RESULT_CANCELED that onCreate set as the default result.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    MergeResultDismissListener(SsoMultiUserActivity activity) {
        this.activity = activity;
    }
}
