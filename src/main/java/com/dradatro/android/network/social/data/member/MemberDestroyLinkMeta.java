/*
 * Meta subtype holding a group member id and a method string, both nullable until set.
 * LINK_NAME_DESTROY supplies the link name "destroy".
 */
package com.dradatro.android.network.social.data.member;

import com.dradatro.android.network.base.data.Meta;

public class MemberDestroyLinkMeta extends Meta {

    public static final String LINK_NAME_DESTROY = "destroy";

    private String groupMemberId;
    private String method;

    public String getGroupMemberId() {
        return groupMemberId;
    }

    public String getMethod() {
        return method;
    }

    public void setGroupMemberId(String groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

}
