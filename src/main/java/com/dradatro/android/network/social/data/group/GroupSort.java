/*
 * Holds two string constants used as sort values for group lists.
 */
package com.dradatro.android.network.social.data.group;

public class GroupSort {
    public static final String GROUP_NAME_ASCENDING = "name";
    public static final String MEMBER_COUNT_ASCENDING = "-member_count";
}
