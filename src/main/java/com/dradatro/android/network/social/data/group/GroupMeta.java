/*
 * Meta subtype adding overallCount, an Integer rather than an int, so an unset count stays null
 * instead of zero.
 */
package com.dradatro.android.network.social.data.group;

import com.dradatro.android.network.base.data.Meta;

public class GroupMeta extends Meta {

    private Integer overallCount;

    public Integer getOverallCount() {
        return overallCount;
    }

    public void setOverallCount(Integer overallCount) {
        this.overallCount = overallCount;
    }

}
