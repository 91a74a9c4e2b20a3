package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Name and version data of the installed app, read once from the package manager.
 */
public final class AccountInfo {
    private static AccountInfo instance;

    public final String appName;
    public final String versionName;
    public final int versionCode;
    public final String appVersion;
    /**
     * The version name again: callers take the part before an '@' as the app version.
     */
    public final String email;

    private AccountInfo(Context context) {
        String name = "";
        int code = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                name = info.versionName;
            }
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // the own package is always installed
        }
        this.appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        this.versionName = name;
        this.versionCode = code;
        this.appVersion = name;
        this.email = name;
    }

    public static synchronized AccountInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AccountInfo(context.getApplicationContext());
        }
        return instance;
    }

    public static AccountInfo get(Context context) {
        return getInstance(context);
    }
}
