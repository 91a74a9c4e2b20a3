package common;

import com.dradatro.android.friends.model.data.Friend;
import com.dradatro.android.friends.model.data.FriendsUser;
import com.dradatro.android.friends.model.data.Friendship;
import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.Relationship;
import com.dradatro.android.network.base.data.Resource;
import com.dradatro.android.network.social.data.friendship.FriendshipAttributes;
import com.dradatro.android.network.social.data.friendship.FriendshipStructure;
import com.dradatro.android.network.users.data.user.UserAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the friends out of a friendships page: each friendship with the included profile of the
 * user on its "friend" side.
 */
public final class FriendshipUtils {

    private FriendshipUtils() {
    }

    public static List<Friend> getFriends(FriendshipStructure structure, String userId) {
        Map<String, UserAttributes> users = new HashMap<>();
        for (Resource<Attributes> included : structure.getIncluded()) {
            if (included.getAttributes() instanceof UserAttributes) {
                users.put(included.getId(), (UserAttributes) included.getAttributes());
            }
        }
        List<Friend> friends = new ArrayList<>();
        for (Resource<FriendshipAttributes> resource : structure.getData()) {
            FriendshipAttributes attributes = resource.getAttributes();
            Relationship friendRelationship = resource.getRelationships().getRelationship().get("friend");
            String friendId = friendRelationship.getData().get(0).getId();
            Friendship friendship = new Friendship(resource.getId(), Friendship.STATUS_NONE, userId, friendId,
                    Boolean.TRUE.equals(attributes.getInitiator()));
            friendship.setStatus(attributes.getStatus());
            friendship.createdAt = attributes.getCreatedAt() == null ? 0 : attributes.getCreatedAt();
            friendship.updatedAt = attributes.getUpdatedAt() == null ? 0 : attributes.getUpdatedAt();
            UserAttributes user = users.get(friendId);
            FriendsUser friendsUser = user == null
                    ? new FriendsUser(friendId, null, null, null, null, null, null)
                    : new FriendsUser(friendId, user.getFirstName(), user.getLastName(), user.getAvatarUrl(), user.getCountryCode(), null, null);
            friends.add(new Friend(friendsUser, friendship));
        }
        return friends;
    }
}
