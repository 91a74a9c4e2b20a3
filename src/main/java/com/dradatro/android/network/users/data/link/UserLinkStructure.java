package com.dradatro.android.network.users.data.link;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.base.data.Meta;

/**
 * The account link a login provider returned for an authorization code (JSON:API document).
 */
public class UserLinkStructure extends CommunicationStructure<Attributes, Attributes, Meta, CommunicationError> {

    public UserLinkStructure() {
    }

    public UserLinkStructure(boolean hasManyData) {
        super(hasManyData);
    }
}
