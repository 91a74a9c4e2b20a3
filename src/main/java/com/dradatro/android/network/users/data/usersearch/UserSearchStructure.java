package com.dradatro.android.network.users.data.usersearch;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;

/**
 * A user search request, and its answer with the found users (JSON:API document).
 */
public class UserSearchStructure extends CommunicationStructure<UserSearchAttributes, Attributes, UserSearchMetaData, CommunicationError> {

    public UserSearchStructure() {
    }

    public UserSearchStructure(boolean hasManyData) {
        super(hasManyData);
    }
}
