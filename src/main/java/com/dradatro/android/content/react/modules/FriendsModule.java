/*
 * Exposes friends operations to React Native JavaScript: listing friends, requesting, accepting
 * and deleting friendships, and starting a sync. Each write method first checks an ID, then sends
 * a request asynchronously through the SocialApiClient singleton. On a successful response it
 * starts SyncUserIntentService with the stored FriendsConfiguration before resolving the JS
 * promise. getFriends runs a FriendsLoadOnSubscribe callable through an RxJava 1 chain that works
 * on the io scheduler, turns the list into a JS array and settles the promise on the main thread.
 * The module registers with the default EventBus in initialize and unregisters in
 * onCatalystInstanceDestroy, where it also cancels a pending friends load.
 */
package com.dradatro.android.content.react.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.friends.FriendsConfiguration;
import com.dradatro.android.friends.model.communication.RequestBuilder;
import com.dradatro.android.friends.model.data.Friend;
import com.dradatro.android.friends.model.data.FriendsUser;
import com.dradatro.android.friends.model.data.Friendship;
import com.dradatro.android.friends.model.events.FriendsLoadedEvent;
import com.dradatro.android.friends.model.service.SyncUserIntentService;
import com.dradatro.android.network.social.data.friendship.FriendshipStructure;

import java.util.ArrayList;
import java.util.List;

import common.FriendsDataSync;
import common.FriendsLoadTask;
import common.SocialApiClient;
import internal.ContentManager;
import o.ContentEvent;
import o.FriendsLoadOnSubscribe;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.OnSubscribeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.schedulers.Schedulers;

/**
 * React Native module to expose friends functionality to JS.
 */
public class FriendsModule extends ReactContextBaseJavaModule {

    private static final String TAG = "FriendsModule";

    /**
     * Passed to promise.reject as the code argument, so JS can tell a missing friend ID from a
     * missing friendship ID.
     */
    private static final String ERROR_CODE_INVALID_FRIEND_ID = "100";
    private static final String ERROR_CODE_INVALID_FRIENDSHIP_ID = "200";

    private FriendsConfiguration friendsConfiguration;
    /**
     * Holds the latest getFriends subscription so that onCatalystInstanceDestroy can cancel it.
     */
    private Subscription getFriendsSubscription;

    public FriendsModule(ReactApplicationContext reactContext, FriendsConfiguration friendsConfiguration) {
        super(reactContext);
        this.friendsConfiguration = friendsConfiguration;
    }

    /**
     * Internal helper method which converts a list of friends to a WritableArray to pass to JS.
     */
    private WritableArray friendsListToWritableArray(List<Friend> friendsList) {
        // Flattens each Friend into a JS map of its friendship fields plus the friend's name and
        // avatar URL; the timestamps are sent to JS as doubles.
        WritableArray writableArray = Arguments.createArray();
        for (Friend friend : friendsList) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("friendshipId", friend.friendship.id);
            writableMap.putString("friendId", friend.friendship.friendId);
            writableMap.putInt("status", friend.friendship.status);
            writableMap.putDouble("updatedAt", friend.friendship.updatedAt);
            writableMap.putDouble("createdAt", friend.friendship.createdAt);
            writableMap.putBoolean("initiator", friend.friendship.initiator);
            writableMap.putString("friendFirstName", friend.friendsUser.firstName);
            writableMap.putString("friendLastName", friend.friendsUser.lastName);
            writableMap.putString("friendAvatarURL", friend.friendsUser.avatarUrl);
            writableArray.pushMap(writableMap);
        }
        return writableArray;
    }

    /**
     * Internal helper method to load the list of friends of the given user from the database.
     * Rejects the promise if loading fails.
     */
    public static List<Friend> loadFriendsFromDb(Context context, String userId, Promise promise) throws Exception {
        List<Friend> friendsList = new ArrayList<>();
        try {
            FriendsDataSync syncHelper = FriendsDataSync.getInstance(context);
            BaseContentProviderManager.ContentProviderManagerOperation loadFromDbOperation =
                    new FriendsLoadTask(syncHelper, userId, 0, true);
            loadFromDbOperation.execute();
            // The result is cast through the raw List type to a list of Friend, with no check on
            // its elements.
            friendsList = (List) loadFromDbOperation.getResult();
        } catch (Exception e) {
            promise.reject(e);
        }
        return friendsList;
    }

    /**
     * Accept friendship.
     */
    @ReactMethod
    public void acceptFriendship(String userId, String friendshipId, Promise promise) {
        // A null or empty friendshipId rejects with code 200 before any request is made.
        if (TextUtils.isEmpty(friendshipId)) {
            promise.reject(ERROR_CODE_INVALID_FRIENDSHIP_ID, "acceptFriendship error: friendshipId is invalid!");
            return;
        }

        // Builds the accept payload: the user ID fills the user record, and the friendship carries
        // status 2, initiator true and no friend ID.
        FriendsUser friendsUser = new FriendsUser(userId, null, null, null, null, null, null);
        Friendship friendship = new Friendship(friendshipId, 2, userId, null, true);
        Friend friendToAccept = new Friend(friendsUser, friendship);
        FriendshipStructure friendshipStructure = RequestBuilder.getAcceptFriendshipRequest(friendToAccept);

        // enqueue sends the call asynchronously; after the ID check, the promise is settled only
        // inside these callbacks.
        SocialApiClient.getInstance().acceptFriendshipV1(userId, friendshipId, friendshipStructure)
                .enqueue(new Callback<FriendshipStructure>() {
                    @Override
                    public void onResponse(Call<FriendshipStructure> call, Response<FriendshipStructure> response) {
                        // Only a 2xx response counts as success; it starts a sync before resolving
                        // with null. Other statuses reject with an IllegalStateException, and
                        // transport failures reject with the Throwable in onFailure.
                        if (response.isSuccessful()) {
                            startSync();
                            promise.resolve(null);
                        } else {
                            promise.reject(new IllegalStateException("response is not successful!"));
                        }
                    }

                    @Override
                    public void onFailure(Call<FriendshipStructure> call, Throwable t) {
                        promise.reject(t);
                    }
                });
    }

    /**
     * Delete friendship.
     */
    @ReactMethod
    public void deleteFriendship(String userId, String friendshipId, Promise promise) {
        if (TextUtils.isEmpty(friendshipId)) {
            promise.reject(ERROR_CODE_INVALID_FRIENDSHIP_ID, "deleteFriendship error: friendshipId is invalid!");
            return;
        }

        // No request body is built for deletion; only the two IDs go to the client, and the
        // responses are handled as in acceptFriendship.
        SocialApiClient.getInstance().deleteFriendshipV1(userId, friendshipId)
                .enqueue(new Callback<FriendshipStructure>() {
                    @Override
                    public void onResponse(Call<FriendshipStructure> call, Response<FriendshipStructure> response) {
                        if (response.isSuccessful()) {
                            startSync();
                            promise.resolve(null);
                        } else {
                            promise.reject(new IllegalStateException("response is not successful!"));
                        }
                    }

                    @Override
                    public void onFailure(Call<FriendshipStructure> call, Throwable t) {
                        promise.reject(t);
                    }
                });
    }

    /**
     * Load friends list.
     */
    @ReactMethod
    public void getFriends(String userId, Promise promise) {
        final ReactApplicationContext context = getReactApplicationContext();

        // The chain uses raw Observable types, so its element types are checked only by the casts
        // in the subscribe lambdas.
        Observable friendsObservable = Observable.fromCallable(new FriendsLoadOnSubscribe(context, userId, promise));
        Func1<List<Friend>, WritableArray> mapper = friendsList -> friendsListToWritableArray(friendsList);
        // OnSubscribeMap applies mapper to each emitted list, turning it into the WritableArray
        // that JS receives.
        Observable mappedObservable = Observable.create(new OnSubscribeMap(friendsObservable, mapper));

        // load on the io scheduler
        Scheduler ioScheduler = Schedulers.io();
        // subscribeOn runs the callable and the mapping on the io scheduler, off the thread that
        // called the React method.
        Observable subscribedOnObservable = mappedObservable.subscribeOn(ioScheduler);

        // deliver the result on the main thread
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // observeOn delivers the result or any error on the Android main thread, where the promise
        // is then settled.
        Observable observedOnObservable = subscribedOnObservable.observeOn(mainScheduler);

        // An error from any stage of the chain reaches the second lambda and rejects the promise.
        getFriendsSubscription = observedOnObservable.subscribe(
                (Action1<WritableArray>) writableArray -> promise.resolve(writableArray),
                (Action1<Throwable>) throwable -> promise.reject(throwable));
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void initialize() {
        // Registering lets onEvent receive FriendsLoadedEvent posts; it is paired with the
        // unregister in onCatalystInstanceDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels a friends load still in progress, so it no longer delivers to the promise after
        // the instance is gone.
        if (getFriendsSubscription != null && !getFriendsSubscription.isUnsubscribed()) {
            getFriendsSubscription.unsubscribe();
        }
    }

    @Subscribe
    public void onEvent(FriendsLoadedEvent event) {
        Bundle bundle = new Bundle();
        // The forwarded event carries an empty Bundle, so JS learns only that friends were loaded,
        // not which ones.
        ContentManager.getInstance().sendEvent(ContentEvent.FriendsLoaded.toString(), bundle);
    }

    /**
     * Send friendship request.
     */
    @ReactMethod
    public void requestFriendship(String userId, String friendId, Promise promise) {
        // A null or empty friendId rejects with code 100 before any request is made.
        if (TextUtils.isEmpty(friendId)) {
            promise.reject(ERROR_CODE_INVALID_FRIEND_ID, "requestFriendship error: friendId is invalid!");
            return;
        }

        // The payload puts the friend's ID in the user record, plus a friendship with no ID yet,
        // status 2 and initiator true, from userId to friendId.
        FriendsUser friendsUser = new FriendsUser(friendId, null, null, null, null, null, null);
        Friendship friendship = new Friendship(null, 2, userId, friendId, true);
        Friend friendToAdd = new Friend(friendsUser, friendship);
        FriendshipStructure friendshipStructure = RequestBuilder.getRequestFriendshipRequest(friendToAdd);

        SocialApiClient.getInstance().requestFriendshipV1(userId, friendshipStructure)
                .enqueue(new Callback<FriendshipStructure>() {
                    @Override
                    public void onResponse(Call<FriendshipStructure> call, Response<FriendshipStructure> response) {
                        if (response.isSuccessful()) {
                            startSync();
                            WritableMap writableMap = Arguments.createMap();
                            // A successful response must carry a body with at least one data
                            // entry; the first entry's ID is returned to JS as friendshipId.
                            writableMap.putString("friendshipId", response.body().getData().get(0).getId());
                            promise.resolve(writableMap);
                        } else {
                            promise.reject(new IllegalStateException("response is not successful!"));
                        }
                    }

                    @Override
                    public void onFailure(Call<FriendshipStructure> call, Throwable t) {
                        promise.reject(t);
                    }
                });
    }

    /**
     * Also callable from JS. Starts SyncUserIntentService with the configuration given at
     * construction, passed as the friendsConfig extra.
     */
    @ReactMethod
    public void startSync() {
        Intent intent = new Intent(getReactApplicationContext(), SyncUserIntentService.class);
        intent.putExtra("friendsConfig", this.friendsConfiguration);
        getReactApplicationContext().startService(intent);
    }
}
