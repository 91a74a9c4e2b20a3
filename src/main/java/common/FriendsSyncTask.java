package common;

import android.content.ContentValues;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.friends.model.data.Friend;
import com.dradatro.android.friends.model.data.FriendsUser;
import com.dradatro.android.friends.model.data.Friendship;
import com.dradatro.android.friends.model.facade.UsersFacade;

import java.util.List;

/**
 * Writes one page of synced friendships: ended ones (declined, deleted) leave the friendships
 * table, the others replace their row there and their friend's row in the users table.
 */
public final class FriendsSyncTask extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {
    private final FriendsDataSync dataSync;
    private final List<Friend> toDelete;
    private final List<Friend> toUpdate;

    public FriendsSyncTask(FriendsDataSync dataSync, List<Friend> toDelete, List<Friend> toUpdate) {
        dataSync.super();
        this.dataSync = dataSync;
        this.toDelete = toDelete;
        this.toUpdate = toUpdate;
    }

    @Override
    public void execute() {
        for (Friend friend : toDelete) {
            dataSync.contentResolver.delete(UsersFacade.CONTENT_URI_FRIENDSHIPS, "_id = ?", new String[]{friend.friendship.id});
        }
        for (Friend friend : toUpdate) {
            Friendship friendship = friend.friendship;
            ContentValues values = new ContentValues();
            values.put("_id", friendship.id);
            values.put("status", friendship.status);
            values.put("userId", friendship.userId);
            values.put("friendId", friendship.friendId);
            values.put("initiator", friendship.initiator);
            values.put("updatedAt", friendship.updatedAt);
            values.put("createdAt", friendship.createdAt);
            replace(UsersFacade.CONTENT_URI_FRIENDSHIPS, friendship.id, values);

            FriendsUser user = friend.friendsUser;
            ContentValues userValues = new ContentValues();
            userValues.put("_id", user.id);
            userValues.put("firstName", user.firstName);
            userValues.put("lastName", user.lastName);
            userValues.put("avatarUrl", user.avatarUrl);
            userValues.put("countryCode", user.countryCode);
            userValues.put("cityName", user.cityName);
            userValues.put("profileUrl", user.profileUrl);
            replace(UsersFacade.CONTENT_URI_USERS, user.id, userValues);
        }
    }

    /** Drops the row of the given id from the table and inserts values in its place. */
    private void replace(Uri uri, String id, ContentValues values) {
        dataSync.contentResolver.delete(uri, "_id = ?", new String[]{id});
        dataSync.contentResolver.insert(uri, values);
    }
}
