/*
 * Include names for inviteable-user requests. The combined constant joins both with a comma,
 * giving "user,user.avatar".
 */
package com.dradatro.android.network.social.data.inviteableUser;

import android.text.TextUtils;

public class InviteableUserIncludes {
    public static final String INCLUDE_USER = "user";
    public static final String INCLUDE_AVATAR = "user.avatar";
    public static final String INCLUDE_USER_AND_AVATAR = TextUtils
            .join(",", new String[]{INCLUDE_USER, INCLUDE_AVATAR});
}
