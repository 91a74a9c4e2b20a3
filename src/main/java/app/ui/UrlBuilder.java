package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Store links for this app and for the apps it promotes.
 */
public final class UrlBuilder {

    private static final String APP_PACKAGE_PREFIX = "com.dradatro.android.";

    private UrlBuilder() {
    }

    /** The name of the store this build is for, as the application status reports it. */
    public static String getStoreName(Context context) {
        return ApplicationStatus.getInstance().getMarket();
    }

    /** Opens this app's page in the store this build is for, when that store is supported. */
    public static void openStore(Activity activity) {
        ProjectConfiguration config = ProjectConfiguration.getInstance();
        if (activity == null || !(config instanceof ThreeDAppsConfiguration) || !config.isAppRedirectSupported()) {
            return;
        }
        open(activity, ((ThreeDAppsConfiguration) config).getAppMarketUrl());
    }

    public static void openPlayStore(Activity activity) {
        openStore(activity);
    }

    /**
     * The store link of the promoted app <code>appName</code> in its lite or pro variant, with the
     * source and origin of the click as referrer.
     */
    public static String buildUrl(Context context, String source, String origin, String appName, String variant) {
        String packageName = APP_PACKAGE_PREFIX + appName + "." + variant;
        String referrer = "utm_source=" + context.getPackageName()
                + "&utm_medium=" + source
                + "&utm_campaign=" + origin;
        try {
            referrer = URLEncoder.encode(referrer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
        return "market://details?id=" + packageName + "&referrer=" + referrer;
    }

    /**
     * The web page <code>url</code> (https is put in front when it has no scheme) with the given
     * medium and campaign as referrer parameters.
     */
    public static String build(String url, String medium, String campaign) {
        String base = url.contains("://") ? url : "https://" + url;
        Uri.Builder builder = Uri.parse(base).buildUpon();
        builder.appendQueryParameter("utm_medium", medium);
        builder.appendQueryParameter("utm_campaign", campaign);
        return builder.build().toString();
    }

    private static void open(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            AppLog.forTag("UrlBuilder").warn(e, "no activity for " + url);
        }
    }
}
