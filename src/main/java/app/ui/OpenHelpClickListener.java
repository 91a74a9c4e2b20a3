/*
 * Dialog button handler that opens a help article with an ACTION_VIEW intent started from the
 * multi-user activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenHelpClickListener implements DialogInterface.OnClickListener {
    private final SsoMultiUserActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // AlertDialog buttons dismiss their dialog after the click, so the merge-result dismiss
        // listener also finishes the activity.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://help.app.example/hc/articles/200363241")));
    }

    OpenHelpClickListener(SsoMultiUserActivity activity) {
        this.activity = activity;
    }
}
