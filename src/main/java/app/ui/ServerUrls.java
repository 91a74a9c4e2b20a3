package app.ui;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Base URLs of the web services and the web portal. An address saved in the profile settings
 * (written by the expert settings) wins over the built-in host.
 */
public final class ServerUrls {

    private ServerUrls() {
    }

    public static String getWebServicesUrl() {
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        String savedUrl = AppState.preferences.webserviceUrl.get();
        if (!TextUtils.isEmpty(savedUrl)) {
            return savedUrl;
        }
        return "https://webservices.example";
    }

    /**
     * The host name of the web services URL.
     */
    public static String getWebServicesHost() {
        return Uri.parse(getWebServicesUrl()).getHost();
    }

    public static String getWebPortalUrl() {
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        String savedUrl = AppState.preferences.webPortalUrl.get();
        if (!TextUtils.isEmpty(savedUrl)) {
            return savedUrl;
        }
        return "https://www.example";
    }
}
