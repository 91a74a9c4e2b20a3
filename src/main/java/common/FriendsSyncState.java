package common;

import android.content.Context;
import android.database.Cursor;

import com.dradatro.android.friends.model.data.Friendship;
import com.dradatro.android.friends.model.events.FriendsLoadedEvent;
import com.dradatro.android.friends.model.facade.UsersFacade;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells that a friends sync has ended: posts a FriendsLoadedEvent with the user's stored friends
 * and the friendship requests waiting for the user's answer.
 */
public final class FriendsSyncState {

    private FriendsSyncState() {
    }

    public static void updateSyncState(Context context, String userId, boolean success) {
        FriendsLoadedEvent event = new FriendsLoadedEvent();
        event.success = success;
        Cursor cursor = context.getContentResolver().query(UsersFacade.CONTENT_URI_FRIENDSHIPS,
                new String[]{"status", "initiator"}, "userId = ?", new String[]{userId}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int status = cursor.getInt(0);
                if (status == Friendship.STATUS_ACCEPTED) {
                    event.friendsCount++;
                } else if (status == Friendship.STATUS_PENDING && cursor.getInt(1) == 0) {
                    event.openRequestsCount++;
                }
            }
            cursor.close();
        }
        EventBus.getDefault().post(event);
    }
}
