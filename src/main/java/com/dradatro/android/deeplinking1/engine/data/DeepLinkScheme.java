package com.dradatro.android.deeplinking1.engine.data;

import android.content.Context;
import android.text.TextUtils;

public enum DeepLinkScheme {
    HTTP,
    HTTPS,
    PACKAGE,
    OTHER,
    NONE;

    /**
     * Blank or null input gives NONE; the comparison ignores case, and the app's own package name
     * counts as a scheme.
     */
    public static DeepLinkScheme parse(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return NONE;
        }
        if (str.equalsIgnoreCase("http")) {
            return HTTP;
        }
        if (str.equalsIgnoreCase("https")) {
            return HTTPS;
        }
        if (str.equalsIgnoreCase(context.getPackageName())) {
            return PACKAGE;
        }
        return OTHER;
    }
}
