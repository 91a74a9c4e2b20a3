/*
 * Lists the apps that accept a plain-text ACTION_SEND and ranks them for a share chooser. Each
 * app's score is its stored usage count plus a fixed weight from ShareTargetWeights, and
 * getShareTargets sorts by that score, highest first. increaseUsage writes a new count to the
 * default SharedPreferences, which changes the order only on the next getShareTargets call.
 */
package com.dradatro.android.common.sharing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ShareTarget implements Comparable {

    private static final HashMap<String, Integer> APP_WEIGHTS = new ShareTargetWeights();
    private Drawable icon;
    private String packageName;
    private Integer usageCount;
    private Integer score;

    /**
     * The score is fixed at construction, and packages without a weight score their usage count
     * alone. Example: a count of 20 for a package weighted 9 gives 29.
     */
    private ShareTarget(int usageCount, Drawable icon, String packageName) {
        super();
        this.icon = icon;
        this.packageName = packageName;
        this.usageCount = usageCount;

        if(APP_WEIGHTS.containsKey(this.packageName)) {
            this.score = usageCount + APP_WEIGHTS.get(this.packageName);
        } else {
            this.score = usageCount;
        }
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    /**
     * Stores the count loaded at construction plus 10, so each use raises the stored value by 10.
     * Calling it twice on the same object writes the same value twice, because usageCount itself
     * is never updated.
     */
    public final void increaseUsage(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("ShareAppUsage." + this.packageName, 10 + this.usageCount).commit();
    }

    public static List<ShareTarget> getShareTargets(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        PackageManager pkgm = context.getPackageManager();
        intent.setType("text/plain");
        final List<ResolveInfo> resInfosForIntent = pkgm.queryIntentActivities(intent, 0);
        List<ShareTarget> result = new ArrayList<ShareTarget>();
        for (ResolveInfo info : resInfosForIntent) {

            // A missing key counts as 0. Keys are per package, so several activities of one
            // package share one count and show up as separate entries with equal scores.
            int count = PreferenceManager.getDefaultSharedPreferences(context).getInt("ShareAppUsage." + info.activityInfo.packageName, 0);

            Drawable icon = info.loadIcon(pkgm);
            result.add(new ShareTarget(count, icon, info.activityInfo.packageName));
        }
        Collections.sort(result);

        return result;
    }

    // Highest score first
    @Override
    public final int compareTo(Object another) {
        // Comparing other to this reverses the natural order: scores 29 and 10 put 29 first. An
        // argument that is not a ShareTarget makes the cast throw.
        ShareTarget other = (ShareTarget) another;
        return other.score.compareTo(this.score);
    }
}
