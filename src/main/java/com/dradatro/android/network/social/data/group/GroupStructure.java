/*
 * Binds CommunicationStructure to GroupAttributes, plain Attributes, GroupMeta and
 * CommunicationError. Neither constructor adds logic: one is empty, and the other only forwards
 * isSingleResponse to the superclass.
 */
package com.dradatro.android.network.social.data.group;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;

public class GroupStructure extends CommunicationStructure<GroupAttributes, Attributes, GroupMeta, CommunicationError> {

    @SuppressWarnings("unused")
    public GroupStructure() {
    }

    @SuppressWarnings("unused")
    public GroupStructure(boolean isSingleResponse) {
        super(isSingleResponse);
    }

}
