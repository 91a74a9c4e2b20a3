package common;

import android.content.ContentResolver;
import android.content.Context;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

/**
 * Runs the friends sync's operations on the users and friendships tables (UsersFacade).
 */
public final class FriendsDataSync extends BaseContentProviderManager {
    private static FriendsDataSync instance;

    public final ContentResolver contentResolver;

    private FriendsDataSync(Context context) {
        contentResolver = context.getApplicationContext().getContentResolver();
    }

    public static synchronized FriendsDataSync getInstance(Context context) {
        if (instance == null) {
            instance = new FriendsDataSync(context);
        }
        return instance;
    }
}
