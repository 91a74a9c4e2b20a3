package com.dradatro.android.network.social.data.member;

import com.dradatro.android.network.base.data.Attributes;

/**
 * Attributes of a group member; the app reads none of them.
 */
public class GroupMemberAttributes extends Attributes {
}
