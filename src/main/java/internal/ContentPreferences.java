package internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Where the content bundles are kept: the app's files directory, and the preferences naming the
 * installed bundle file (relative to it) and its version.
 */
public final class ContentPreferences {

    public final SharedPreferences prefs;
    private final Context context;

    public ContentPreferences(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("content_bundle", Context.MODE_PRIVATE);
    }

    public static String getBundleDirectory(Context context) {
        return new File(context.getFilesDir(), "bundles").getAbsolutePath();
    }

    public String getCurrentBundlePath() {
        return getBundleDirectory(context) + File.separator + prefs.getString("currentBundleFileName", "");
    }
}
