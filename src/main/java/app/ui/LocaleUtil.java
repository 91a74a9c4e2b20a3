/*
 * Caches display names for the device's default locale, plus a lowercase language code, in static
 * fields. init fills the names and then calls updateLanguage, which can also be called on its own
 * to refresh only the code after the default locale changes.
 */
package app.ui;

import android.os.Build;

import java.util.Locale;

public final class LocaleUtil {
    public static String displayLanguage;
    public static String displayCountry;
    public static String displayScript;
    static String languageCode;
    public static String packageName;
    public static String targetAppBranch;
    public static String appType;

    /**
     * Reads the default locale: its display names and the language code.
     */
    public static void init() {
        Locale locale = Locale.getDefault();
        displayLanguage = locale.getDisplayLanguage();
        displayCountry = locale.getDisplayCountry();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Script names need API 21; on older devices displayScript keeps whatever it held
            // before.
            displayScript = locale.getDisplayScript();
        }
        updateLanguage();
    }

    public static void updateLanguage() {
        Locale locale = Locale.getDefault();
        // For Chinese with a script, the script is appended: a default of zh with script Hant
        // gives "zh-Hant". Other languages, and Chinese with no script, keep the bare code, such
        // as "de".
        languageCode = locale.getLanguage().toLowerCase();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (languageCode.equals(new Locale("zh").getLanguage().toLowerCase())
                    && !Locale.getDefault().getScript().isEmpty()) {
                languageCode += "-" + Locale.getDefault().getScript();
            }
        }
    }
}
