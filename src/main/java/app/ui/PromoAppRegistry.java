/*
 * Builds a list of at most maxCount promoted apps, with at most one entry per name. A candidate is
 * skipped when its main package or any of its related packages returns package info. Candidates
 * are tried in a fixed order, so lite entries come before their pro entries. A pro entry is listed
 * only when its lite entry was not. The list is a single static object: each call clears and
 * refills it, and returns that same object.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PromoAppRegistry {
    /**
     * Name of the candidate whose main package equals the running app's package. It is static, so
     * it keeps its value across calls.
     */
    private static String currentAppName;
    private static ArrayList<PromoApp> promoApps = new ArrayList<>();
    /**
     * Public and mutable. It is checked before each add, so the list never grows past its value at
     * that time.
     */
    public static int maxCount = 6;

    public static List<PromoApp> getAvailableApps(Context context) {
        // Clearing the list also empties any list returned by an earlier call, since it is the
        // same object.
        promoApps.clear();
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_dradatro_lite, R.string.dradatro_lite, "dradatro", false), "com.dradatro.android", "com.dradatro.android.pro2");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_steps, R.string.steps, "me", false), "com.dradatro.android.me.lite");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_sixpack, R.string.sixpack, "sixpack", false), "com.dradatro.android.sixpack.lite");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_roadbike_lite, R.string.roadbike_lite, "roadbike", false), "com.dradatro.android.roadbike.lite", "com.dradatro.android.roadbike.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_mountain_bike_lite, R.string.mountainbike_lite, "mountainbike", false), "com.dradatro.android.mountainbike.lite", "com.dradatro.android.mountainbike.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_sleep_better, R.string.sleep, "sleepbetter", false), "com.dradatro.android.sleepbetter.lite");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_butt_trainer, R.string.butt_trainer, "butttrainer", false), "com.dradatro.android.butttrainer.lite");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_libra, R.string.libra, "libra", false), "com.dradatro.android.libra.lite");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_pushups_lite, R.string.pushups_lite, "pushups", false), "com.dradatro.android.pushup.lite", "com.dradatro.android.pushup.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_situps_lite, R.string.situps_lite, "situps", false), "com.dradatro.android.situp.lite", "com.dradatro.android.situp.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_heartrate_lite, R.string.heart_rate_lite, "heartrate", false), "com.dradatro.android.heartrate.lite", "com.dradatro.android.heartrate.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_dradatro_pro, R.string.dradatro_pro, "dradatro", true), "com.dradatro.android.pro2");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_roadbike_pro, R.string.roadbike_pro, "roadbike", true), "com.dradatro.android.roadbike.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_mountain_bike_pro, R.string.mountainbike_pro, "mountainbike", true), "com.dradatro.android.mountainbike.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_squats_lite, R.string.squats_lite, "squats", false), "com.dradatro.android.squats.lite", "com.dradatro.android.squats.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_pullups_lite, R.string.pullups_lite, "pullups", false), "com.dradatro.android.pullup.lite", "com.dradatro.android.pullup.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_altimeter_lite, R.string.altimeter_lite, "altimeter", false), "com.dradatro.android.altimeter", "com.dradatro.android.altimeter.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_pushups_pro, R.string.pushups_pro, "pushups", true), "com.dradatro.android.pushup.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_situps_pro, R.string.situps_pro, "situps", true), "com.dradatro.android.situp.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_heartrate_pro, R.string.heart_rate_pro, "heartrate", true), "com.dradatro.android.heartrate.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_squats_pro, R.string.squats_pro, "squats", true), "com.dradatro.android.squats.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_pullups_pro, R.string.pullups_pro, "pullups", true), "com.dradatro.android.pullup.pro");
        addIfNotInstalled(context, new PromoApp(R.drawable.ic_launcher_altimeter_pro, R.string.altimeter_pro, "altimeter", true), "com.dradatro.android.altimeter.pro");
        return promoApps;
    }

    /**
     * A candidate is skipped when the list is full, when its name is already listed, or when any
     * of its packages is found. Example: if the running app is a lite variant, its lite entry sets
     * currentAppName but is not added, because its own package is found. The later pro entry with
     * the same name is then added at index 0 if no pro package is found.
     */
    private static void addIfNotInstalled(Context context, PromoApp promoApp, String packageName, String... otherPackageNames) {
        if (promoApps.size() >= maxCount) {
            return;
        }
        // Since each name is listed once, a later pro candidate with the same name is skipped when
        // the lite entry was added.
        if (!isListed(promoApp.name)) {
            if (packageName.equals(context.getPackageName())) {
                currentAppName = promoApp.name;
            }
            // A null result for the main package and for every related package is needed before
            // the entry is added.
            if (PackageUtils.findPackageInfo(context, packageName) == null) {
                for (String otherPackageName : otherPackageNames) {
                    if (PackageUtils.findPackageInfo(context, otherPackageName) != null) {
                        return;
                    }
                }
                // Variants of the running app are placed first
                if (promoApp.name.equals(currentAppName)) {
                    promoApps.add(0, promoApp);
                } else {
                    promoApps.add(promoApp);
                }
            }
        }
    }

    private static boolean isListed(String name) {
        // Null names never count as listed, so entries with a null name are not deduplicated.
        if (name == null) {
            return false;
        }
        Iterator it = promoApps.iterator();
        while (it.hasNext()) {
            if (name.equals(((PromoApp) it.next()).name)) {
                return true;
            }
        }
        return false;
    }

    public static final class PromoApp {
        public final boolean isPro;
        public int iconRes;
        public final String name;
        public int labelRes;

        /**
         * res1 is the icon resource and res2 the label resource.
         */
        public PromoApp(int res1, int res2, String name, boolean isPro) {
            this.iconRes = res1;
            this.labelRes = res2;
            this.isPro = isPro;
            this.name = name;
        }
    }
}
