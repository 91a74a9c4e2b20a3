/*
 * Include names for invitation requests, naming the group and the inviting user.
 */
package com.dradatro.android.network.social.data.invitation;

public class InvitationIncludes {
    public static final String INCLUDE_GROUP = "group";
    public static final String INCLUDE_INVITING_USER = "inviting_user";
}
