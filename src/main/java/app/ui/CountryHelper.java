package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Country and screen facts of the device: the user's country, the ISO country list with its names,
 * whether the device is a tablet, the screen width and the status bar height.
 */
public final class CountryHelper {

    private static String[] countryCodes = new String[0];
    private static Map<String, String> countryNames = Collections.emptyMap();
    private static Map<String, String> localizedNames = Collections.emptyMap();

    private CountryHelper() {
    }

    public static synchronized void initialize() {
        countryCodes = new String[0];
        countryNames = Collections.emptyMap();
        localizedNames = Collections.emptyMap();
    }

    public static synchronized void loadCountryCodes() {
        countryCodes = Locale.getISOCountries();
    }

    /**
     * Names in English, by ISO code.
     */
    public static synchronized void loadCountryNames() {
        countryNames = namesIn(Locale.ENGLISH);
    }

    /**
     * Names in the device language, by ISO code.
     */
    public static synchronized void loadLocalizedNames(Context context) {
        localizedNames = namesIn(currentLocale(context));
    }

    /**
     * Names in the language of the given context's configuration, by ISO code.
     */
    public static synchronized void loadCountryNames(Context context) {
        countryNames = namesIn(currentLocale(context));
    }

    public static synchronized String[] getCountryCodes() {
        return countryCodes.clone();
    }

    public static synchronized String getCountryName(String countryCode) {
        String name = localizedNames.get(countryCode);
        return name != null ? name : countryNames.get(countryCode);
    }

    private static Map<String, String> namesIn(Locale locale) {
        String[] codes = countryCodes.length > 0 ? countryCodes : Locale.getISOCountries();
        Map<String, String> names = new LinkedHashMap<>();
        for (String code : codes) {
            names.put(code, new Locale("", code).getDisplayCountry(locale));
        }
        return names;
    }

    private static Locale currentLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null ? locale : Locale.getDefault();
    }

    /**
     * The SIM country, else the country of the device locale (lower case ISO code).
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        return countryCode.toLowerCase(Locale.US);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the status bar in pixels, 0 when the system does not tell it.
     */
    public static int getHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
