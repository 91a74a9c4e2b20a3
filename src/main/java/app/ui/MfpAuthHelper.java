package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Small helpers of the partner authorization.
 */
public final class MfpAuthHelper {
    private MfpAuthHelper() {
    }

    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).create().show();
    }

    /**
     * Whether an activity can open the URL; a format pattern is checked with its placeholder empty.
     */
    public static boolean canResolve(Fragment fragment, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url, "")));
        return intent.resolveActivity(fragment.getActivity().getPackageManager()) != null;
    }
}
