/*
 * Lists the apps that can receive a SEND intent of a given MIME type, ranked from highest to
 * lowest score. A score is the package's stored share count plus a fixed per-package priority,
 * which can be negative.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ShareTarget
        implements Comparable
{
    public Drawable icon;
    /**
     * Example: WhatsApp shared 3 times scores 3 + 9 = 12, while the Facebook app with 5 shares
     * scores 5 - 1024 = -1019 and sorts below every unlisted package.
     */
    private static final HashMap<String, Integer> priorityByPackage = new HashMap<String, Integer>()
    {
    {
        put("com.google.android.apps.plus", Integer.valueOf(1024));
        put("com.whatsapp", Integer.valueOf(9));
        put("com.google.android.gm", Integer.valueOf(8));
        put("com.google.android.talk", Integer.valueOf(7));
        put("com.facebook.orca", Integer.valueOf(6));
        put("com.skype.raider", Integer.valueOf(5));
        put("com.snapchat.android", Integer.valueOf(4));
        put("com.facebook.katana", Integer.valueOf(-1024));
        put("com.twitter.android", Integer.valueOf(-1024));
    }
    };
    public String label;
    public String packageName;
    private Integer sortScore;
    public Integer usageCount;

    @Override
    public final int compareTo(Object o)
    {
        // Compares the other target against this one, which reverses the natural order, so sorting
        // puts higher scores first.
        return ((ShareTarget)o).sortScore.compareTo(this.sortScore);
    }

    private ShareTarget(int i, Drawable icon, String packageName, String label)
    {
        this.icon = icon;
        this.packageName = packageName;
        this.label = label;
        this.usageCount = Integer.valueOf(i);
        // Unlisted packages score their usage count alone.
        if (priorityByPackage.containsKey(packageName)) {
            this.sortScore = Integer.valueOf(this.usageCount.intValue() + priorityByPackage.get(packageName).intValue());
        }
        else {
            this.sortScore = this.usageCount;
        }
    }

    public static List<ShareTarget> getShareTargets(Context context, String mimeType)
    {
        int appUsage;
        Drawable icon;
        String packageName, appLabel;

        Intent intent = new Intent("android.intent.action.SEND", (Uri)null);
        PackageManager packageManager = context.getPackageManager();
        intent.setType(mimeType);
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        ArrayList shareTargets = new ArrayList();
        for (ResolveInfo resolveInfo : activities)
        {
            // Reads the count kept under "ShareAppUsage." plus the package name, defaulting to 0;
            // this class only reads it and never writes it.
            appUsage = PreferenceManager.getDefaultSharedPreferences(context).getInt("ShareAppUsage." + resolveInfo.activityInfo.packageName, 0);
            icon = resolveInfo.loadIcon(packageManager);
            packageName = resolveInfo.activityInfo.packageName;
            appLabel = resolveInfo.loadLabel(packageManager).toString();
            TextUtils.isEmpty(appLabel);
            // Several activities from one package each become a separate target with the same
            // score.
            shareTargets.add(new ShareTarget(appUsage, icon, packageName, appLabel));
        }
        Collections.sort(shareTargets);
        return shareTargets;
    }
}
