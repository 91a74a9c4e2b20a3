/*
 * Response structure for inviteable users. Its two constructors only delegate, with one passing
 * isSingleResponse to CommunicationStructure.
 */
package com.dradatro.android.network.social.data.inviteableUser;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.social.data.group.GroupMeta;

/**
 * GroupMeta is reused as the meta type, so these responses carry the same nullable overallCount as
 * group responses.
 */
public class InviteableUserStructure extends CommunicationStructure<InviteableUserAttributes, Attributes, GroupMeta, CommunicationError> {

    @SuppressWarnings("unused")
    public InviteableUserStructure() {
    }

    @SuppressWarnings("unused")
    public InviteableUserStructure(boolean isSingleResponse) {
        super(isSingleResponse);
    }

}
