package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and app details sent as request headers, and the helpers that sign a request
 * (X-Date and X-Auth-Token) the way the webservice expects.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The package name, or the APP_KEY manifest entry when present, without a ".withSuffix" part. */
    public static String getAppPackageName(Context context) {
        String appKey = context.getApplicationInfo().packageName;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.getString("APP_KEY") != null) {
                appKey = ai.metaData.getString("APP_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keep the package name
        }
        if (appKey.contains(".withSuffix")) {
            appKey = appKey.substring(0, appKey.indexOf(".withSuffix"));
        }
        return appKey;
    }

    /** The flavour's secret that signs requests together with the app key. */
    public static String getAppKey(Context context) {
        return context.getString(R.string.flavor_secret);
    }

    /** The version name without anything from the first '@' on. */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // unknown version
        }
        if (version == null) {
            return "";
        }
        if (version.contains("@")) {
            version = version.substring(0, version.indexOf("@"));
        }
        return version;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Operator name, MCC and MNC of the SIM; null without telephony. */
    public static String[] getSimOperatorInfo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        String name = telephonyManager.getSimOperatorName();
        String operator = telephonyManager.getSimOperator();
        String mcc = "";
        String mnc = "";
        if (operator != null && operator.length() > 3) {
            mcc = operator.substring(0, 3);
            mnc = operator.substring(3);
        }
        return new String[] {name == null ? "" : name, mcc, mnc};
    }

    /** "name;MCC=x;MNC=y", leaving out empty parts; null unless name, MCC and MNC are given. */
    public static String buildCarrierInfo(String[] providers) {
        if (providers == null || providers.length < 3) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(providers[0]);
        if (providers[1].length() > 0) {
            builder.append(";MCC=").append(providers[1]);
        }
        if (providers[2].length() > 0) {
            builder.append(";MNC=").append(providers[2]);
        }
        return builder.toString();
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** The request date in UTC, as the server checks it against the signature. */
    public static String formatTimestamp(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** SHA-1 hex of "--key--secret--date--". */
    public static String createSignature(Date date, String apiKey, String apiSecret) {
        String value = "--" + apiKey + "--" + apiSecret + "--" + formatTimestamp(date) + "--";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] bytes = digest.digest(value.getBytes("UTF8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(Character.forDigit((b >>> 4) & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }

    /** Drops control characters and non-ASCII characters, which are not allowed in header values. */
    public static String stripControlChars(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\t' || (c > '\u001f' && c < '\u007f')) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /** "userId" becomes "user_id". */
    public static String toSnakeCase(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        StringBuilder builder = new StringBuilder(name.length() + 4);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    builder.append('_');
                }
                builder.append(Character.toLowerCase(c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
