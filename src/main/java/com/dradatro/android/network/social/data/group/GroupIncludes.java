/*
 * Holds include names for group requests, plus one constant that combines both.
 */
package com.dradatro.android.network.social.data.group;

import android.text.TextUtils;

public class GroupIncludes {
    public static final String INCLUDE_CURRENT_GROUP_MEMBER = "current_group_member";
    public static final String INCLUDE_CURRENT_GROUP_INVITATION = "current_group_invitation.inviting_user";
    /**
     * TextUtils.join puts a comma between the two, giving
     * "current_group_member,current_group_invitation.inviting_user".
     */
    public static final String INCLUDE_CURRENT_GROUP_MEMBER_AND_INVITATION = TextUtils
            .join(",", new String[]{INCLUDE_CURRENT_GROUP_MEMBER, INCLUDE_CURRENT_GROUP_INVITATION});
}
