/*
 * Filter that holds a type value, such as TYPE_FRIENDS. Like GroupFilter, it reports "filter" as
 * its key through getKey.
 */
package com.dradatro.android.network.social.data.inviteableUser;

import com.dradatro.android.network.base.data.QueryMap;

public class InviteableUserFilter extends QueryMap {
    public static final String TYPE_FRIENDS = "friends";

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected String getKey() {
        return "filter";
    }
}
