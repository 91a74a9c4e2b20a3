package app.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Who asks for a permission: an activity, or a fragment of it. The result goes to whichever of
 * them is a {@link PermissionResultListener}.
 */
public final class PermissionRequest {
    final Activity activity;
    final Fragment fragment;
    final int requestCode;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
        this.fragment = null;
        this.requestCode = -1;
    }

    public PermissionRequest(Fragment fragment, int requestCode) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    PermissionResultListener getListener() {
        if (fragment instanceof PermissionResultListener) {
            return (PermissionResultListener) fragment;
        }
        if (activity instanceof PermissionResultListener) {
            return (PermissionResultListener) activity;
        }
        return null;
    }
}
