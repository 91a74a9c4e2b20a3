package o;

import android.content.Context;

import com.dradatro.android.content.react.modules.FriendsModule;
import com.dradatro.android.friends.model.data.Friend;
import com.facebook.react.bridge.Promise;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the user's friends from the database for the friends module's getFriends.
 */
public final class FriendsLoadOnSubscribe implements Callable<List<Friend>> {
    private final Context context;
    private final String userId;
    private final Promise promise;

    public FriendsLoadOnSubscribe(Context context, String userId, Promise promise) {
        this.context = context;
        this.userId = userId;
        this.promise = promise;
    }

    @Override
    public List<Friend> call() throws Exception {
        return FriendsModule.loadFriendsFromDb(context, userId, promise);
    }
}
