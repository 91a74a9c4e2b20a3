package app.ui;

import java.util.List;

/**
 * String helpers with the defaults the callers rely on.
 */
public final class StringsKt {

    private StringsKt() {
    }

    /**
     * Splits at every occurrence of any of the delimiters, keeping empty parts and with no limit.
     */
    public static List<String> split(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
}
