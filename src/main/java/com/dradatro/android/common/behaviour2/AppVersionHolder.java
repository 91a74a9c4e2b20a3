/*
 * Keeps the app's major version as a long in a static field, filled by loadAppVersion from the
 * package's version name.
 */
package com.dradatro.android.common.behaviour2;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * AppVersionHolder keeps the version of the application this library is
 * used with.
 *
 */
public class AppVersionHolder {

    /**
     * Static, so one value is shared across the process; it stays 0 until loadAppVersion runs.
     */
    private static long appVersion;

    /**
     * Loads the application version name and keeps it in an internal long value. The version
     * name is split at dots (.) and then the first part is used. Therefore only the major
     * version is kept.
     * @param context Context of the application, this is needed to get the version name.
     */
    public static void loadAppVersion(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            String version = pInfo.versionName;
            // The argument is a regex, so the dot is escaped; "3.12.1" splits into 3, 12 and 1,
            // and only 3 is kept.
            String[] versionParts = version.split("\\.");

            // A first part that is not a number, such as "beta", throws NumberFormatException and
            // leaves the value at 0.
            appVersion = Long.parseLong(versionParts[0]);
        } catch (Exception e) {
            // if there is any exception, for example the PackageInfo cannot be found or
            // because parsing of the version number did not work, the default value 0
            // is used
            appVersion = 0;
        }
    }
}
