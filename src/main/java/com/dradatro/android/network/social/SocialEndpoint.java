/*
 * Retrofit service for the social API, covering friendships, groups, group members, invitations
 * and inviteable users. All methods return a Call except showGroupV1, which returns an Observable.
 * Path values fill the braces in each URL, and Query and QueryMap values go into the query string.
 * Body objects are serialized by the converter configured on the Retrofit instance. Several
 * methods take two QueryMaps, pagination and filter, whose entries end up in one shared query
 * string.
 */
package com.dradatro.android.network.social;

import com.dradatro.android.network.social.data.friendship.FriendshipStructure;
import com.dradatro.android.network.social.data.group.GroupStructure;
import com.dradatro.android.network.social.data.inviteableUser.InviteableUserStructure;
import com.dradatro.android.network.social.data.member.MemberStructure;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SocialEndpoint {

    /**
     * The same FriendshipStructure type is both request body and response, as in
     * acceptFriendshipV1.
     */
    @POST("/social/v1/users/{userId}/friendships")
    Call<FriendshipStructure> requestFriendshipV1(@Path("userId") String idUser, @Body FriendshipStructure friendshipCreateRequest);

    /**
     * The Java parameter name idUser differs from the placeholder; only the Path annotation value
     * decides the binding.
     */
    @DELETE("/social/v1/users/{userId}/friendships/{friendshipId}")
    Call<FriendshipStructure> deleteFriendshipV1(@Path("userId") String idUser, @Path("friendshipId") String friendshipId);

    @PATCH("/social/v1/users/{userId}/friendships/{friendshipId}")
    Call<FriendshipStructure> acceptFriendshipV1(@Path("userId") String idUser, @Path("friendshipId") String friendshipId,
            @Body FriendshipStructure friendshipCreateRequest);

    /**
     * Retrofit leaves a Query parameter out of the URL when its value is null, so passing null for
     * sort omits it.
     */
    @GET("/social/v1/users/{userId}/friendships")
    Call<FriendshipStructure> getFriendshipsV1(@Path("userId") String idUser, @QueryMap Map<String, String> pagination,
            @QueryMap Map<String, String> filter, @Query("sort") String sort);

    /**
     * The request runs on subscription to the Observable rather than through execute or enqueue,
     * which needs an RxJava call adapter on the Retrofit instance.
     */
    @GET("/social/v1/groups/{group_id}")
    Observable<GroupStructure> showGroupV1(@Path("group_id") String group_id, @Query("include") String include);

    @GET("/social/v1/users/{user_id}/groups")
    Call<GroupStructure> getJoinedGroupsV1(@Path("user_id") String user_id, @QueryMap Map<String, String> pagination, @QueryMap Map<String, String> filter, @Query("include") String include, @Query("sort") String sort);

    @GET("/social/v1/groups/{group_id}/members")
    Call<MemberStructure> getGroupMembersV1(@Path("group_id") String group_id, @QueryMap Map<String, String> pagination, @Query("include") String include, @Query("sort") String sort);

    /**
     * No user or group id appears in the path here, so the result set is shaped only by the
     * pagination, filter, include and sort parameters.
     */
    @GET("/social/v1/groups")
    Call<GroupStructure> getSuggestedGroupsV1(@QueryMap Map<String, String> pagination, @QueryMap Map<String, String> filter, @Query("include") String include, @Query("sort") String sort);

    /**
     * Invitations come back typed as GroupStructure; there is no separate invitation structure in
     * this interface.
     */
    @GET("/social/v1/users/{user_id}/group_invitations")
    Call<GroupStructure> getGroupInvitationsV1(@Path("user_id") String user_id, @QueryMap Map<String, String> pagination,  @Query("include") String include);

    @POST("/social/v1/groups/{group_id}/members")
    Call<MemberStructure> joinGroupV1(@Path("group_id") String group_id, @Body MemberStructure member);

    @PATCH("/social/v1/groups/{group_id}")
    Call<GroupStructure> updateGroupV1(@Path("group_id") String group_id, @Body GroupStructure group);

    @POST("/social/v1/groups")
    Call<GroupStructure> createGroupV1(@Body GroupStructure group);

    @GET("/social/v1/users/{user_id}/groups/{group_id}/inviteable_users")
    Call<InviteableUserStructure> getInviteableUsersV1(@Path("user_id") String idUser, @Path("group_id") String idGroup,
            @QueryMap Map<String, String> pagination, @QueryMap Map<String, String> filter, @Query("include") String include);

    /**
     * Call<Void> discards any response body, leaving the caller only the status code and headers.
     */
    @POST("/social/v1/groups/{group_id}/invitations")
    Call<Void> inviteUserToGroupV1(@Path("group_id") String group_id, @Body InviteableUserStructure inviteableUser);

    /**
     * Answering an invitation is sent as a DELETE, with the chosen answer carried in the
     * performed-action query parameter.
     */
    @DELETE("/social/v1/groups/{group_id}/invitations/{invitation_id}")
    Call<Void> reactToInvitationV1(@Path("group_id") String group_id, @Path("invitation_id") String idInvitation, @Query("performed-action") String action);

    @DELETE("/social/v1/groups/{group_id}/members/{member_id}")
    Call<Void> leaveGroupV1(@Path("group_id") String group_id, @Path("member_id") String member_id);


}
