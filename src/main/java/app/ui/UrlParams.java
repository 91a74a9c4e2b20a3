package app.ui;

import android.net.Uri;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Turns URL parameters into a Bundle and back.
 */
public final class UrlParams {
    private UrlParams() {
    }

    /**
     * The parameters of the query and of the fragment part (where token answers carry theirs);
     * a fragment value wins over a query value of the same name.
     */
    public static Bundle decodeUrl(Uri uri) {
        Bundle values = new Bundle();
        if (uri == null) {
            return values;
        }
        decodeInto(values, uri.getEncodedQuery());
        decodeInto(values, uri.getEncodedFragment());
        return values;
    }

    private static void decodeInto(Bundle values, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.putString(decode(key), decode(value));
        }
    }

    public static String encodeUrl(Bundle params) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(key)).append('=').append(encode(String.valueOf(value)));
        }
        return sb.toString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
