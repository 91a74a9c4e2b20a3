/*
 * Query filter for friendship listings with initiator, status, unscoped and updatedSince criteria,
 * all boxed so unset ones stay null. getKey returns the outer key "filter". Turning the fields
 * into query entries is the QueryMap base class's job. Unlike ReactNativeArchiveFilter, none of
 * these fields carries a JsonFieldName annotation.
 */
package com.dradatro.android.network.social.data.friendship;

import com.dradatro.android.network.base.data.QueryMap;

public class FriendshipFilter extends QueryMap {

    private static final String KEY = "filter";

    private Boolean initiator;
    private String status;
    private Boolean unscoped;
    private Long updatedSince;

    public Boolean getInitiator() {
        return initiator;
    }

    @Override
    protected String getKey() {
        return KEY;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getUnscoped() {
        return unscoped;
    }

    public Long getUpdatedSince() {
        return updatedSince;
    }

    public void setInitiator(Boolean initiator) {
        this.initiator = initiator;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnscoped(Boolean unscoped) {
        this.unscoped = unscoped;
    }

    public void setUpdatedSince(Long updatedSince) {
        this.updatedSince = updatedSince;
    }
}
