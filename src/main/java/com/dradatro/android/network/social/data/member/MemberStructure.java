/*
 * Response structure for group members, typed with GroupMemberAttributes and plain Meta rather
 * than the GroupMeta used by group and inviteable-user structures. Both constructors only
 * delegate.
 */
package com.dradatro.android.network.social.data.member;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.base.data.Meta;

public class MemberStructure extends CommunicationStructure<GroupMemberAttributes, Attributes, Meta, CommunicationError> {

    @SuppressWarnings("unused")
    public MemberStructure() {
    }

    @SuppressWarnings("unused")
    public MemberStructure(boolean isSingleResponse) {
        super(isSingleResponse);
    }
}
