/*
 * Synchronizes the signed-in user's friend list from the social API into local content-provider
 * tables, one page per request. onHandleIntent reads a FriendsConfiguration extra and builds the
 * page parameters, then syncFriendPages fetches pages, recursing once per page until the server
 * reports no more data. The sync mode comes from shared preferences. Once the stored
 * next-full-sync time has passed, local users and friendships are wiped and everything is
 * refetched; otherwise only changes since the stored friendsUpdatedAt timestamp are requested.
 * syncFriends splits each page into deletions and upserts, and the final result is reported
 * through FriendsSyncState.
 */
package com.dradatro.android.friends.model.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dradatro.android.friends.FriendsConfiguration;
import com.dradatro.android.friends.model.data.Friend;
import com.dradatro.android.friends.model.facade.UsersFacade;
import com.dradatro.android.network.social.data.friendship.FriendshipFilter;
import com.dradatro.android.network.social.data.friendship.FriendshipMeta;
import com.dradatro.android.network.social.data.friendship.FriendshipPage;
import com.dradatro.android.network.social.data.friendship.FriendshipStructure;

import java.util.ArrayList;
import java.util.List;

import common.FriendsSyncState;
import common.FriendsDataSync;
import common.FriendsSyncTask;
import common.SyncPreferences;
import common.FriendshipUtils;
import common.SocialApiClient;
import common.SessionManager;

import retrofit2.Response;

public class SyncUserIntentService extends IntentService {
    private FriendsConfiguration configuration;
    /**
     * Built once per intent and reused unchanged as the paging parameters of every recursive page
     * request.
     */
    private FriendshipPage page;

    public SyncUserIntentService() {
        // onHandleIntent runs on the IntentService worker thread, which allows the blocking
        // execute() call further down.
        super("SyncIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            Log.w("SyncUserIntentService", "intent null");
            return;
        }
        // A missing extra ends the request here without reporting any sync state.
        this.configuration = (FriendsConfiguration) intent.getParcelableExtra("friendsConfig");
        if (this.configuration == null) {
            Log.w("SyncUserIntentService", "Not configuration provided");
            return;
        }
        this.page = new FriendshipPage();
        // A zero or negative configured size leaves the page's default size in place.
        if (configuration.syncPageSize > 0) {
            this.page.setSize(configuration.syncPageSize);
        }
        syncFriendPages();
    }

    /**
     * Each call re-reads the sync mode from preferences. The first successful full-sync page
     * pushes friendsNextFullSync a week ahead, and syncFriends stores that page's lastUpdatedAt.
     * So the recursive call continues incrementally from that timestamp instead of wiping the
     * tables again.
     */
    private void syncFriendPages() {
        try {
            long updateSince = 0;
            boolean fullSync = false;
            Context applicationContext = getApplicationContext();
            if (SyncPreferences.instance == null) {
                SyncPreferences.instance = new SyncPreferences(applicationContext);
            }
            // An unset friendsNextFullSync reads as 0, which is never in the future, so the first
            // run on a device is a full sync with updateSince 0.
            if (SyncPreferences.instance.preferences.getLong("friendsNextFullSync", 0L) > System.currentTimeMillis()) {
                Context context = getApplicationContext();
                if (SyncPreferences.instance == null) {
                    SyncPreferences.instance = new SyncPreferences(context);
                }
                updateSince = SyncPreferences.instance.preferences.getLong("friendsUpdatedAt", 0L);
            } else {
                Context context = getApplicationContext();
                if (SyncPreferences.instance == null) {
                    SyncPreferences.instance = new SyncPreferences(context);
                }
                fullSync = true;
            }
            FriendshipFilter filter = new FriendshipFilter();
            filter.setUpdatedSince(updateSince);
            // Runs the request synchronously. Any exception, including a null session when reading
            // the user id, falls into the catch below and marks the sync as failed.
            Response<FriendshipStructure> responsePages = SocialApiClient.getInstance().getFriendshipsV1(SessionManager.getInstance().session.getUserId().toString(), filter.toMap(), this.page.toMap(), null).execute();
            if (responsePages.isSuccessful()) {
                if (fullSync) {
                    // Full sync again after one week
                    SyncPreferences.instance.preferences.edit().putLong("friendsNextFullSync", System.currentTimeMillis() + 604800000L).apply();
                    // The tables are cleared only after a successful response, so a failed full
                    // sync leaves existing rows in place; 604800000 ms above is 7 × 24 × 3600 ×
                    // 1000, one week.
                    FriendsDataSync dataSync = FriendsDataSync.getInstance(getApplicationContext());
                    dataSync.contentResolver.delete(UsersFacade.CONTENT_URI_USERS, null, null);
                    dataSync.contentResolver.delete(UsersFacade.CONTENT_URI_FRIENDSHIPS, null, null);
                }
                FriendshipStructure friendshipFriendshipStructure = responsePages.body();
                syncFriends(friendshipFriendshipStructure);
                filter.setUpdatedSince(friendshipFriendshipStructure.getMeta().lastUpdatedAt);
                // Recursion depth grows by one per page, and only the last page reports success.
                if (friendshipFriendshipStructure.getMeta().moreDataAvailable) {
                    syncFriendPages();
                } else {
                    FriendsSyncState.updateSyncState(getApplicationContext(), SessionManager.getInstance().session.getUserId().toString(), true);
                }
                return;
            }
            Log.e("SyncUserIntentService", "ERROR receiving data");
            // An unsuccessful response reports failure for this user; rows stored from earlier
            // pages stay stored.
            FriendsSyncState.updateSyncState(getApplicationContext(), SessionManager.getInstance().session.getUserId().toString(), false);
        } catch (Exception e) {
            Log.e("SyncUserIntentService", "ERROR receiving data", e);
            FriendsSyncState.updateSyncState(getApplicationContext(), SessionManager.getInstance().session.getUserId().toString(), false);
        }
    }

    /**
     * Partitions a page's friends by friendship status: statuses 16 and 8 go to the delete list
     * and every other status to the update list. Both lists are handed to one FriendsSyncTask.
     */
    private void syncFriends(FriendshipStructure friendshipStructure) {
        List<Friend> friendsToDelete = new ArrayList<>();
        List<Friend> friendsToUpdate = new ArrayList<>();
        for (Friend friendSet : FriendshipUtils.getFriends(friendshipStructure, SessionManager.getInstance().session.getUserId().toString())) {
            if (friendSet.friendship.status == 16 || friendSet.friendship.status == 8) {
                friendsToDelete.add(friendSet);
            } else {
                friendsToUpdate.add(friendSet);
            }
        }
        FriendsDataSync dataSync = FriendsDataSync.getInstance(this);
        dataSync.execute(new FriendsSyncTask(dataSync, friendsToDelete, friendsToUpdate));
        // A null lastUpdatedAt leaves the previous friendsUpdatedAt in place, so the next
        // incremental request reuses the older timestamp.
        if (friendshipStructure.getMeta().lastUpdatedAt != null) {
            Context applicationContext = getApplicationContext();
            if (SyncPreferences.instance == null) {
                SyncPreferences.instance = new SyncPreferences(applicationContext);
            }
            SyncPreferences.instance.preferences.edit().putLong("friendsUpdatedAt", friendshipStructure.getMeta().lastUpdatedAt).apply();
        }
    }
}
