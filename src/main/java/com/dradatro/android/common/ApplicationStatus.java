package com.dradatro.android.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dradatro.android.common.util.DradatroBaseApplication;

/**
 * Status of the running app: its project configuration, the store it was installed from and its
 * version.
 */
public class ApplicationStatus {

    public static final String MARKET_GOOGLE = "GOOGLE";
    public static final String MARKET_AMAZON = "AMAZON";
    public static final String MARKET_SAMSUNG = "SAMSUNG";

    private static ApplicationStatus instance;

    private String market;
    private PackageInfo versionInfo;

    public static synchronized ApplicationStatus getInstance() {
        if (instance == null) {
            instance = new ApplicationStatus();
        }
        return instance;
    }

    public <T extends ProjectConfiguration> T getProjectConfiguration() {
        return ProjectConfiguration.getInstance();
    }

    /**
     * The store the app came from, taken from the installer package; apps not installed by a
     * known store count as Google Play.
     */
    public String getMarket() {
        if (market == null) {
            String installer = null;
            try {
                Context context = DradatroBaseApplication.getInstance2();
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            } catch (RuntimeException e) {
                installer = null;
            }
            if ("com.amazon.venezia".equals(installer)) {
                market = MARKET_AMAZON;
            } else if ("com.sec.android.app.samsungapps".equals(installer)) {
                market = MARKET_SAMSUNG;
            } else {
                market = MARKET_GOOGLE;
            }
        }
        return market;
    }

    /**
     * The package info of the app (version code and name); an empty one when the package manager
     * does not know the app.
     */
    public PackageInfo getVersionInfo() {
        if (versionInfo == null) {
            Context context = DradatroBaseApplication.getInstance2();
            try {
                versionInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                versionInfo = new PackageInfo();
                versionInfo.versionName = "";
            }
        }
        return versionInfo;
    }
}
