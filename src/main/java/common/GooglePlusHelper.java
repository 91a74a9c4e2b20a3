package common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the Google+ app is installed.
 */
public final class GooglePlusHelper {
    private static final String PACKAGE_NAME = "com.google.android.apps.plus";

    private GooglePlusHelper() {
    }

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
