package app.ui;

import android.os.Build;

import java.util.Locale;

public final class LocaleUtil {
    public static String displayLanguage;
    public static String displayCountry;
    public static String displayScript;
    static String languageCode;

    /**
     * Stores the lowercased default-locale language. From API 21, where Locale.getScript exists,
     * Chinese also gets its script appended, such as "zh-Hans", so scripts are kept apart.
     */
    public static void updateLanguage() {
        Locale locale = Locale.getDefault();
        languageCode = locale.getLanguage().toLowerCase();
        if (Build.VERSION.SDK_INT >= 21) {
            if (languageCode.equals(new Locale("zh").getLanguage().toLowerCase())) {
                languageCode += "-" + Locale.getDefault().getScript();
            }
        }
    }
}
