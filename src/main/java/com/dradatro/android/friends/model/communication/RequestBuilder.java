/*
 * Static factories that assemble request bodies as structures holding exactly one resource each.
 * The three search methods build a "user_search" resource whose attributes carry a query list, the
 * attribute to search by, and a page with number and size. The two friendship methods build a
 * "friendship" resource. The accept form carries the existing friendship id and the status
 * "accepted". The request form carries no id and links the target user through a relationship
 * named "friend".
 */
package com.dradatro.android.friends.model.communication;

import com.dradatro.android.friends.model.data.Friend;
import com.dradatro.android.network.base.data.Data;
import com.dradatro.android.network.base.data.Relationship;
import com.dradatro.android.network.base.data.Relationships;
import com.dradatro.android.network.base.data.Resource;
import com.dradatro.android.network.social.data.friendship.FriendshipAttributes;
import com.dradatro.android.network.social.data.friendship.FriendshipStructure;
import com.dradatro.android.network.users.data.usersearch.UserSearchAttributes;
import com.dradatro.android.network.users.data.usersearch.UserSearchPage;
import com.dradatro.android.network.users.data.usersearch.UserSearchStructure;

import java.util.Collections;
import java.util.List;

/**
 * Builder for different communication api requests
 *
 */
public final class RequestBuilder {

    /**
     * Takes the whole list of ids as the query, so one request can cover many ids. pageNumber and
     * pageSize are copied unchecked: pageNumber 2 and pageSize 50 give a page of number 2 and size
     * 50.
     */
    public static UserSearchStructure facebookUserSearchRequest(List<String> facebookIds, String searchAttribute, int pageNumber, int pageSize){
        UserSearchStructure searchStructure = new UserSearchStructure(false);
        Resource<UserSearchAttributes> resource = new Resource<>();
        resource.setType("user_search");
        UserSearchAttributes userSearchAttributes = new UserSearchAttributes();
        userSearchAttributes.setQuery(facebookIds);
        userSearchAttributes.setSearchAttribute(searchAttribute);

        UserSearchPage userSearchPage = new UserSearchPage();

        userSearchPage.setNumber(pageNumber);
        userSearchPage.setSize(pageSize);

        userSearchAttributes.setPage(userSearchPage);
        resource.setAttributes(userSearchAttributes);
        // The data is an immutable one-element list, so callers cannot add further resources to
        // the returned structure.
        searchStructure.setData(Collections.singletonList(resource));

        return searchStructure;
    }
    /**
     * Builds the same shape as the facebook search, with the list of emails as the query; only the
     * list's contents differ.
     */
    public static UserSearchStructure emailUserSearchRequest(List<String> emails, String searchAttribute, int pageNumber, int pageSize){
        UserSearchStructure searchStructure = new UserSearchStructure(false);
        Resource<UserSearchAttributes> resource = new Resource<>();
        resource.setType("user_search");
        UserSearchAttributes userSearchAttributes = new UserSearchAttributes();
        userSearchAttributes.setQuery(emails);
        userSearchAttributes.setSearchAttribute(searchAttribute);

        UserSearchPage userSearchPage = new UserSearchPage();
        userSearchPage.setNumber(pageNumber);
        userSearchPage.setSize(pageSize);

        userSearchAttributes.setPage(userSearchPage);
        resource.setAttributes(userSearchAttributes);
        searchStructure.setData(Collections.singletonList(resource));

        return searchStructure;
    }
    /**
     * Wraps the single term in a one-element list, so a term t becomes the query [t] and matches
     * the list shape the other searches send.
     */
    public static UserSearchStructure userSearchRequest(String searchTerm, String searchAttribute, int pageNumber, int pageSize){
        UserSearchStructure searchStructure = new UserSearchStructure(false);
        Resource<UserSearchAttributes> resource = new Resource<>();
        resource.setType("user_search");
        UserSearchAttributes userSearchAttributes = new UserSearchAttributes();
        userSearchAttributes.setQuery(Collections.singletonList(searchTerm));
        userSearchAttributes.setSearchAttribute(searchAttribute);
        UserSearchPage userSearchPage = new UserSearchPage();
        userSearchPage.setNumber(pageNumber);
        userSearchPage.setSize(pageSize);

        userSearchAttributes.setPage(userSearchPage);
        resource.setAttributes(userSearchAttributes);
        searchStructure.setData(Collections.singletonList(resource));

        return searchStructure;
    }
    /**
     * Needs friend.friendship to be non-null, since its id names the friendship being updated; a
     * null friendship throws a NullPointerException here. Only the status attribute is set, and no
     * relationships are included.
     */
    public static FriendshipStructure getAcceptFriendshipRequest(Friend friend) {
        FriendshipStructure friendshipStructure = new FriendshipStructure(false);
        Resource<FriendshipAttributes> friendshipResource = new Resource<>();
        friendshipResource.setType("friendship");
        friendshipResource.setId(friend.friendship.getId());
        FriendshipAttributes friendshipAttributes = new FriendshipAttributes();
        // "accepted" is the same string that Friendship.setStatus maps to STATUS_ACCEPTED.
        friendshipAttributes.setStatus("accepted");
        friendshipResource.setAttributes(friendshipAttributes);
        friendshipStructure.setData(Collections.singletonList(friendshipResource));

        return friendshipStructure;
    }

    /**
     * Builds a new friendship with no resource id and no attributes. The only content is the
     * target user, taken from friend.friendsUser, which must be non-null.
     */
    public static FriendshipStructure getRequestFriendshipRequest(Friend friend){
        FriendshipStructure friendshipStructure = new FriendshipStructure(false);
        Resource<FriendshipAttributes> friendshipResource = new Resource<>();
        friendshipResource.setType("friendship");
        Relationship friendRelationship = new Relationship("friend", false);
        Data friendRelationshipData = new Data();
        friendRelationshipData.setType("user");
        // The data entry points at the other user's id, typed "user", rather than at any
        // friendship id.
        friendRelationshipData.setId(friend.friendsUser.getId());
        friendRelationship.setData(Collections.singletonList(friendRelationshipData));
        Relationships friendshipRelationships = new Relationships();
        // The map key must match the relationship name "friend" given above.
        friendshipRelationships.setRelationship(Collections.<String, Relationship>singletonMap("friend", friendRelationship));
        friendshipResource.setRelationships(friendshipRelationships);
        friendshipStructure.setData(Collections.singletonList(friendshipResource));

        return friendshipStructure;
    }
}
