package com.dradatro.android.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Device helpers of the common screens: tablet check, network state, status bar height and
 * opening a URL.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the screen is at least "large", as on tablets. */
    public static boolean isTablet(Context context) {
        return LocaleUnits.isTablet(context);
    }

    /** Whether a network connection is up or coming up. */
    public static boolean isNetworkAvailable(Context context) {
        return LocaleUnits.isNetworkAvailable(context);
    }

    /** The height of the status bar in pixels; 0 when the system does not tell. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Opens the URL in the app that handles it. */
    public static void openUrl(Context context, String url) {
        LocaleUnits.openUrl(context, url);
    }

    /**
     * Opens the URL in the given app (such as the store app); falls back to any app that handles
     * it when that one is missing.
     */
    public static void openUrl(Context context, String url, String packageName) {
        if (url == null || url.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(packageName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("DeviceUtils", packageName + " not installed, opening " + url + " elsewhere");
            openUrl(context, url);
        }
    }
}
