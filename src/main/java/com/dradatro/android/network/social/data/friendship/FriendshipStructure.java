/*
 * Envelope for friendship requests and responses, typing data as FriendshipAttributes and meta as
 * FriendshipMeta; the empty constructor implicitly calls super(), the other forwards the unwrapped
 * flag.
 */
package com.dradatro.android.network.social.data.friendship;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;

public class FriendshipStructure extends CommunicationStructure<FriendshipAttributes, Attributes, FriendshipMeta, CommunicationError> {

    public FriendshipStructure() {
    }

    public FriendshipStructure(boolean unwrapped) {
        super(unwrapped);
    }
}
