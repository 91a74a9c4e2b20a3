package internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.dradatro.android.network.assets.data.bundles.ReactNativeArchiveAttributes;
import com.dradatro.android.network.base.data.Resource;

/**
 * Helpers of the content bundle update: the bundle major version this app runs, the archive's
 * file name, and the network state.
 */
public final class ContentUtils {

    private static final String SUPPORTED_VERSION = "2.0.2";

    private ContentUtils() {
    }

    public static int getSupportedMajorVersion() {
        return getMajorVersion(SUPPORTED_VERSION);
    }

    public static int getMajorVersion(String version) {
        try {
            return Integer.parseInt(version.split("\\.")[0]);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * The last path segment of the download URL, without its query.
     */
    public static String getArchiveFileName(Resource<ReactNativeArchiveAttributes> archive) {
        if (archive == null || archive.getAttributes() == null || TextUtils.isEmpty(archive.getAttributes().downloadUrl)) {
            return null;
        }
        String url = archive.getAttributes().downloadUrl;
        int querySeparator = url.indexOf("?");
        if (querySeparator == -1) {
            querySeparator = url.length();
        }
        int lastSlash = url.lastIndexOf("/", querySeparator - 1);
        return url.substring(lastSlash + 1, querySeparator);
    }

    public static boolean hasValidDownloadUrl(Resource<ReactNativeArchiveAttributes> archive) {
        return archive != null && archive.getAttributes() != null
                && !TextUtils.isEmpty(archive.getAttributes().downloadUrl)
                && URLUtil.isValidUrl(archive.getAttributes().downloadUrl);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads archive attributes given as JSON (the names as the assets service writes them).
     */
    public static ReactNativeArchiveAttributes parseAttributes(String json) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(json, ReactNativeArchiveAttributes.class);
    }
}
