package com.dradatro.android.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

/**
 * Small device helpers of the common screens: network state, tablet check, opening a URL and
 * logging on behalf of an object.
 */
public final class LocaleUnits {

    private LocaleUnits() {
    }

    /** Whether a network connection is up or coming up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** Whether the screen is at least "large", as on tablets. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Opens the URL in the app that handles it; does nothing for an empty URL or no such app. */
    public static void openUrl(Context context, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LocaleUnits", "no app opens " + url, e);
        }
    }

    /** Logs an error under the simple class name of the object. */
    public static void log(Object source, String message, Throwable t) {
        String tag = source == null ? "LocaleUnits" : source.getClass().getSimpleName();
        Log.e(tag, message == null ? "" : message, t);
    }
}
