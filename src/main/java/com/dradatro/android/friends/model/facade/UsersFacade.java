/*
 * Sets up the content-provider schema and URIs for stored users and friendships. The constructor
 * registers three paths with integer codes and builds content URIs from an authority derived from
 * the package name. getType and getTable switch on those same codes. The schema is at version 2:
 * two tables are created fresh, and onUpgrade from version 1 adds a column and zeroes two stored
 * sync timestamps. The "friend" code has no table of its own. It resolves to a join of friendships
 * with users on friendId.
 */
package com.dradatro.android.friends.model.facade;

import android.content.Context;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.TableBuilder;
import common.SyncPreferences;

public class UsersFacade extends ContentProviderFacade {
    public static final String FRIENDSHIPS_PATH = "friendships";
    public static final String USERS_PATH = "users";
    public static final String FRIENDS_PATH = "friend";
    public static final int USERS_CODE = 1;
    public static final int FRIENDSHIPS_CODE = 2;
    public static final int FRIENDS_CODE = 3;
    /**
     * These static URIs stay null until the first UsersFacade is constructed, and every
     * construction assigns them again.
     */
    public static Uri CONTENT_URI_USERS;


    public static Uri CONTENT_URI_FRIENDSHIPS;
    public static Uri CONTENT_URI_FRIENDS;
    /**
     * The cached value is static while the flag is per instance, so each new instance recomputes
     * it once and overwrites the shared value.
     */
    private static String cachedAuthority;
    private boolean authorityResolved = false;

    public UsersFacade(Context context) {
        super(context);

        final Context appContext = context.getApplicationContext();

        // Pairs each path with the code that getType and getTable switch on.
        addUri(USERS_PATH, USERS_CODE);
        addUri(FRIENDSHIPS_PATH, FRIENDSHIPS_CODE);
        addUri(FRIENDS_PATH, FRIENDS_CODE);
        CONTENT_URI_USERS = Uri.parse("content://" + getAuthority(appContext) + '/' + USERS_PATH);
        CONTENT_URI_FRIENDSHIPS = Uri.parse("content://" + getAuthority(appContext) + '/' + FRIENDSHIPS_PATH);
        CONTENT_URI_FRIENDS = Uri.parse("content://" + getAuthority(appContext) + '/' + FRIENDS_PATH);
    }

    @Override
    public String getAuthority(Context context) {
        if (!authorityResolved) {
            cachedAuthority = context.getPackageName() + ".contentProvider.SQLite";
            authorityResolved = true;
        }

        return cachedAuthority;
    }

    @Override
    public String getName() {
        return "UsersFacade";
    }

    @Override
    public int getCurrentVersion() {
        // Must agree with onUpgrade: moving to 3 needs a case that brings version 2 databases up
        // to the new schema.
        return 2;
    }

    @Override
    public List<String> onUpgrade(int oldVersion, int newVersion) {
        List<String> updateStatements = new ArrayList<>(0);

        switch (oldVersion) {
            case 1:
                String addProfileUrlColumn = "ALTER TABLE " + USERS_PATH
                        + " ADD COLUMN profileUrl text";
                updateStatements.add(addProfileUrlColumn);

                // Reset the stored friends sync timestamps
                if (SyncPreferences.instance == null) {
                    // Creates the shared SyncPreferences from the inherited context if none exists
                    // yet, so the resets below do not hit a null instance.
                    SyncPreferences.instance = new SyncPreferences(context);
                }
                // Zeroes the stored friends timestamps so that sync state starts over after the
                // schema change.
                SyncPreferences.instance.preferences.edit().putLong("friendsUpdatedAt", 0L).apply();
                if (SyncPreferences.instance == null) {
                    SyncPreferences.instance = new SyncPreferences(context);
                }
                SyncPreferences.instance.preferences.edit().putLong("friendsNextFullSync", 0L).apply();
                break;
        }

        return updateStatements;
    }


    @Override
    public List<String> getCreateTableStatements() {
        TableBuilder usersBuilder = new TableBuilder(USERS_PATH)
                .addColumn("_id", "text", false, false, null)
                .addColumn("firstName", "text", false, false, null)
                .addColumn("lastName", "text", false, false, null)
                .addColumn("avatarUrl", "text", false, false, null)
                .addColumn("countryCode", "text", false, false, null)
                .addColumn("cityName", "text", false, false, null)
                .addColumn("profileUrl", "text", false, false, null)
                .addColumn("updatedAt", "numeric", false, false, "0")
                .addColumn("createdAt", "numeric", false, false, "0");
        // close the column list
        usersBuilder.sql.append(")");
        String sqlUsers = usersBuilder.sql.toString();
        // The status default "2" equals Friendship.STATUS_ACCEPTED.
        TableBuilder friendshipsBuilder = new TableBuilder(FRIENDSHIPS_PATH)
                .addColumn("_id", "text", false, false, null)
                .addColumn("status", "numeric", false, false, "2")
                .addColumn("userId", "numeric", false, false, null)
                .addColumn("friendId", "numeric", false, false, null)
                .addColumn("initiator", "numeric", false, false, null)
                .addColumn("updatedAt", "numeric", false, false, "0")
                .addColumn("createdAt", "numeric", false, false, "0");
        friendshipsBuilder.sql.append(")");
        String sqlFriendships = friendshipsBuilder.sql.toString();

        // The users table comes first, then friendships; no other tables are created.
        return Arrays.asList(sqlUsers, sqlFriendships);
    }

    @Override
    public List<String> getCreateIndexStatements() {
        // No indexes are defined, so an empty list is returned.
        List<String> statements = new ArrayList<>(0);

        return statements;
    }

    @Override
    public List<String> getCreateInitialDataStatements() {
        // No seed rows are inserted.
        final List<String> statements = new ArrayList<>();
        return statements;
    }

    @Override
    public String getType(Uri uri) {
        // Returns the path name as the type; any unregistered URI throws IllegalArgumentException.
        switch (matchesUri(uri)) {
            case USERS_CODE:
                return USERS_PATH;
            case FRIENDSHIPS_CODE:
                return FRIENDSHIPS_PATH;
            case FRIENDS_CODE:
                return FRIENDS_PATH;
            default:
                throw new IllegalArgumentException("uri does not match");
        }
    }

    @Override
    public String getTable(int uriCode) {
        switch (uriCode) {
            case USERS_CODE:
                return USERS_PATH;
            case FRIENDSHIPS_CODE:
                return FRIENDSHIPS_PATH;
            case FRIENDS_CODE:
                // Resolves to "friendships INNER JOIN users ON (friendships.friendId =
                // users._id)", so a friend row exists only where a user row matches.
                return String.format("%s INNER JOIN %s ON (%s.%s = %s.%s)", FRIENDSHIPS_PATH, USERS_PATH, FRIENDSHIPS_PATH, "friendId", USERS_PATH, "_id");
        }
        // An unknown code yields null rather than throwing, unlike getType.
        return null;
    }
}
