package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the friends sync: when the friendships last changed ("friendsUpdatedAt") and
 * when the next full sync is due ("friendsNextFullSync").
 */
public final class SyncPreferences {
    public static SyncPreferences instance;

    public final SharedPreferences preferences;

    public SyncPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("sync_preferences", Context.MODE_PRIVATE);
    }
}
