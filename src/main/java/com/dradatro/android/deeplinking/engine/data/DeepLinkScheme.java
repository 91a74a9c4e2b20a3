/*
 * Classifies a URI scheme, ignoring case, as http, https, the app's package name, some other
 * value, or none when null or empty.
 */
package com.dradatro.android.deeplinking.engine.data;

import android.content.Context;

public enum DeepLinkScheme {
    HTTP,
    HTTPS,
    PACKAGE,
    OTHER,
    NONE;

    /**
     * Compares against this context's package name.
     */
    public static DeepLinkScheme parse(Context context, String scheme) {
        return parse(context.getPackageName(), scheme);
    }

    public static DeepLinkScheme parse(String packageName, String scheme) {
        if (scheme == null || scheme.length() == 0) {
            return NONE;
        }
        if (scheme.equalsIgnoreCase("http")) {
            return HTTP;
        }
        if (scheme.equalsIgnoreCase("https")) {
            return HTTPS;
        }
        // Checked after http and https, so those two names always win.
        if (scheme.equalsIgnoreCase(packageName)) {
            return PACKAGE;
        }
        return OTHER;
    }
}
