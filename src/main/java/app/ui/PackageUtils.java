/*
 * Looks up a package's info, including its activities, and returns null instead of throwing when
 * the lookup fails.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Handy utils class for package infos.
 */
public final class PackageUtils {
    public static PackageInfo findPackageInfo(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            return null;
        }
    }
}
