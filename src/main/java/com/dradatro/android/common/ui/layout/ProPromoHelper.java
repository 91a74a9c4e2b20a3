package com.dradatro.android.common.ui.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dradatro.android.butttrainer.lite.R;

import app.ui.FeatureManager;
import app.ui.GoProEntry;

/**
 * Offers the Pro upgrade to a user without Pro, at most once while the app runs.
 */
public final class ProPromoHelper {

    private static boolean shown;

    private ProPromoHelper() {
    }

    public static void showIfNeeded(final Activity activity) {
        if (shown || activity == null || activity.isFinishing()
                || FeatureManager.getInstance().isFeatureUnlocked("pro")) {
            return;
        }
        shown = true;

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.fragment_go_pro_header_text)
                .setPositiveButton(R.string.fragment_go_pro_upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivity(GoProEntry.getInstance().createIntent());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        DialogHelper.showDialog(activity, dialog);
    }
}
