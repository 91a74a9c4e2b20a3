/*
 * Classifies a URI scheme string, ignoring case, as http, https, this app's own package name, some
 * other scheme, or none when empty.
 */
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
     * Null or empty input gives NONE before any comparison, so the context is consulted only for
     * non-empty schemes that are neither http nor https.
     */
    public static DeepLinkScheme parse(Context context, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return NONE;
        }
        if (scheme.equalsIgnoreCase("http")) {
            return HTTP;
        }
        if (scheme.equalsIgnoreCase("https")) {
            return HTTPS;
        }
        if (scheme.equalsIgnoreCase(context.getPackageName())) {
            return PACKAGE;
        }
        return OTHER;
    }
}
