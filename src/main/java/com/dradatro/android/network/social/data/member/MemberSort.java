/*
 * Holds the single sort value for member lists, "first_name".
 */
package com.dradatro.android.network.social.data.member;

public class MemberSort {
    public static final String FIRST_NAME_ASCENDING = "first_name";
}
