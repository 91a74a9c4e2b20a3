/*
 * Static helpers that fill placeholders in mobile URLs, compare a locale's country with US and UK,
 * count days since the first app start, load a drawable or an HTML page over a URLConnection, and
 * test whether the app is a system app. loadHtml passes its URL through processMobileUrl before
 * loading it. Failures are logged under the "CommonUtils" logger and give null or false instead of
 * throwing.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dradatro.android.common.ProjectConfiguration;

import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.MissingResourceException;

public class AbstractTrainingPlan {
    /**
     * Returns null for null or empty input. Otherwise both the http and https forms of {base_url}
     * become the web portal URL, which keeps that URL's own scheme. Then {platform}, {app_key},
     * {app_branch} and {app_feature_set} are filled from the build and ProjectConfiguration.
     * Placeholders that are absent are left alone.
     */
    public static String processMobileUrl(Context context, String mobileUrl) {
        Logger logger;
        StringBuilder sb;
        if (mobileUrl == null || mobileUrl.length() == 0) {
            return null;
        }
        String webPortalUrl = ServerUrls.getWebPortalUrl();
        ProjectConfiguration instance = ProjectConfiguration.getInstance();
        String url = mobileUrl;
        url = url.replace("http://{base_url}", webPortalUrl);
        url = url.replace("https://{base_url}", webPortalUrl);
        String processedUrl = url.replace("{platform}", "android");
        // Dots in the package name become underscores, so package a.b.c gives app_key a_b_c.
        processedUrl = processedUrl.replace("{app_key}", context.getApplicationInfo().packageName.replace(".", "_"));
        processedUrl = processedUrl.replace("{app_branch}", instance.getTargetAppBranch());
        processedUrl = processedUrl.replace("{app_feature_set}", instance.isPro() ? "pro" : "lite");
        logger = Logger.getLogger("CommonUtils");
        sb = new StringBuilder("DradatroUtils::processMobileUrl, result: ");
        sb.append(processedUrl.toString());
        logger.log(sb.toString());
        return processedUrl;
    }

    /**
     * Returns true for any country other than US or UK. A locale with no ISO3 country code throws
     * MissingResourceException and also counts as not US or UK.
     */
    public static boolean isNotUsOrUk(Locale locale) {
        try {
            String iSO3Country = locale.getISO3Country();
            return (iSO3Country.equalsIgnoreCase(Locale.US.getISO3Country()) || iSO3Country.equalsIgnoreCase(Locale.UK.getISO3Country())) ? false : true;
        } catch (MissingResourceException e) {
            return true;
        }
    }

    public static boolean isNotUs(Locale locale) {
        try {
            return !locale.getISO3Country().equalsIgnoreCase(Locale.US.getISO3Country());
        } catch (MissingResourceException e) {
            return true;
        }
    }

    /**
     * Gives the opposite answer to isNotUsOrUk as an int: 1 for US or UK, and 0 otherwise or when
     * the ISO3 code is missing.
     */
    public static int getUsOrUkFlag(Locale locale) {
        try {
            String iSO3Country = locale.getISO3Country();
            return (iSO3Country.equalsIgnoreCase(Locale.US.getISO3Country()) || iSO3Country.equalsIgnoreCase(Locale.UK.getISO3Country())) ? 1 : 0;
        } catch (MissingResourceException e) {
            return 0;
        }
    }

    // Day count approximated as year * 365 + day of year
    public static int getDaysSinceFirstStart() {
        // Creates ProfileState on first use so that reading firstAppStart below has preferences to
        // read from.
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        long longValue = AppState.preferences.firstAppStart.get().longValue();
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTimeInMillis(longValue);
        Calendar gregorianCalendar2 = new GregorianCalendar();
        gregorianCalendar2.setTimeInMillis(System.currentTimeMillis());
        // Fields 6 and 1 are Calendar.DAY_OF_YEAR and Calendar.YEAR. Example: first start on day
        // 360 of year Y and today day 5 of year Y+1 gives (5 + 365(Y+1)) - (360 + 365Y) = 10.
        return (gregorianCalendar2.get(6) + (gregorianCalendar2.get(1) * 365)) - ((gregorianCalendar.get(6) + (gregorianCalendar.get(1) * 365)) * 1);
    }

    /**
     * Returns null for an empty URL or on any exception, which is logged. The stream is closed in
     * the finally block even when decoding throws.
     */
    public static Drawable downloadDrawable(String url) {
        Logger logger;
        StringBuilder stringBuilder;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            URLConnection openConnection = new URL(url).openConnection();
            openConnection.connect();
            java.io.InputStream in = openConnection.getInputStream();
            try {
                Drawable createFromStream = Drawable.createFromStream(in, "src");
                return createFromStream;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            logger = Logger.getLogger("CommonUtils");
            stringBuilder = new StringBuilder("downloadDrawable, failed");
            logger.logException(e, stringBuilder.toString());
            return null;
        }
    }

    /**
     * Loads the page at the (mobile) URL, with its placeholders filled in, as text; null for an
     * empty URL or when loading fails.
     */
    public static String loadHtml(Context context, String url) {
        // processMobileUrl returns null for an empty URL, so this one check covers both an empty
        // input and an empty result.
        String pageUrl = processMobileUrl(context, url);
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        try {
            URLConnection connection = new URL(pageUrl).openConnection();
            connection.connect();
            java.io.InputStream in = connection.getInputStream();
            try {
                java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
                // Reads 4096-byte chunks until read returns -1, so the whole body is buffered in
                // memory and then decoded as UTF-8.
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.getLogger("CommonUtils").logException(e, "loadHtml, failed");
            return null;
        }
    }

    public static boolean isAppPreinstalled(Context context) {
        try {
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM, which is set for apps on the system image. A
            // failed lookup is logged and reported as false.
            if ((context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).flags & 1) != 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.getLogger("CommonUtils").logError(e, "isAppPreinstalled");
            return false;
        }
    }
}
