package common;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.friends.model.data.Friend;
import com.dradatro.android.friends.model.data.FriendsUser;
import com.dradatro.android.friends.model.data.Friendship;
import com.dradatro.android.friends.model.facade.UsersFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the user's synced friendships with their friends' profiles from the friends tables: all of
 * them for status STATUS_NONE, else those of the status; by friend name if asked.
 */
public final class FriendsLoadTask extends BaseContentProviderManager.ContentProviderManagerOperation<List<Friend>> {
    private static final String[] COLUMNS = {"friendships._id", "status", "userId", "friendId", "initiator",
            "friendships.updatedAt", "friendships.createdAt", "firstName", "lastName", "avatarUrl", "countryCode",
            "cityName", "profileUrl"};
    private final FriendsDataSync dataSync;
    private final String userId;
    private final int status;
    private final boolean byName;

    public FriendsLoadTask(FriendsDataSync dataSync, String userId, int status, boolean byName) {
        dataSync.super();
        this.dataSync = dataSync;
        this.userId = userId;
        this.status = status;
        this.byName = byName;
    }

    @Override
    public void execute() {
        List<Friend> friends = new ArrayList<>();
        String selection = status == Friendship.STATUS_NONE ? "userId = ?" : "userId = ? AND status = ?";
        String[] args = status == Friendship.STATUS_NONE ? new String[]{userId} : new String[]{userId, String.valueOf(status)};
        try (Cursor c = dataSync.contentResolver.query(UsersFacade.CONTENT_URI_FRIENDS, COLUMNS, selection, args,
                byName ? "firstName, lastName" : null)) {
            while (c != null && c.moveToNext()) {
                Friendship friendship = new Friendship(c.getString(0), c.getInt(1), c.getString(2), c.getString(3), c.getInt(4) != 0);
                friendship.updatedAt = c.getLong(5);
                friendship.createdAt = c.getLong(6);
                friends.add(new Friend(new FriendsUser(c.getString(3), c.getString(7), c.getString(8), c.getString(9),
                        c.getString(10), c.getString(11), c.getString(12)), friendship));
            }
        }
        setResult(friends);
    }
}
