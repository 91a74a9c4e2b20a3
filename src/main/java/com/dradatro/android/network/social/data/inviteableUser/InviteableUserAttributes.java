package com.dradatro.android.network.social.data.inviteableUser;

import com.dradatro.android.network.base.data.Attributes;

/**
 * Attributes of a user who can be invited to a group; the app reads none of them.
 */
public class InviteableUserAttributes extends Attributes {
}
