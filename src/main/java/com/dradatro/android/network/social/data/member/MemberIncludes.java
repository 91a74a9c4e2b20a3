/*
 * Include names for member requests; the dotted "user.avatar" names an include nested under user.
 */
package com.dradatro.android.network.social.data.member;

public class MemberIncludes {
    public static final String INCLUDE_GROUP = "group";
    public static final String INCLUDE_USER = "user";
    public static final String INCLUDE_AVATAR = "user.avatar";
}
