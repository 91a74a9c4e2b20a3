/*
 * Mutable bean for one friendship record: creation, update and deletion times as Longs, whether
 * this side initiated it, and a status string. The constants name the status values used in code,
 * but setStatus accepts any string and checks nothing against them.
 */
package com.dradatro.android.network.social.data.friendship;

import com.dradatro.android.network.base.data.Attributes;

public class FriendshipAttributes extends Attributes {

    public static final String STATUS_ACCEPTED = "accepted";
    public static final String STATUS_DECLINED = "declined";
    public static final String STATUS_DELETED = "deleted";
    public static final String STATUS_NONE = "none";
    public static final String STATUS_PENDING = "pending";

    private Long createdAt;
    private Long deletedAt;
    /**
     * Boxed Boolean, so getInitiator can return null, and a plain if test on that null unboxes it
     * and throws NullPointerException.
     */
    private Boolean initiator;
    private String status;
    private Long updatedAt;

    public Long getCreatedAt() {
        return createdAt;
    }

    public Long getDeletedAt() {
        return deletedAt;
    }

    public Boolean getInitiator() {
        return initiator;
    }

    public String getStatus() {
        return status;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setInitiator(Boolean initiator) {
        this.initiator = initiator;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
