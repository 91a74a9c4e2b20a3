/*
 * Holds filter values for group queries and reports "filter" as its key through getKey;
 * excludedUserId stays null until its setter is called.
 */
package com.dradatro.android.network.social.data.group;

import com.dradatro.android.network.base.data.QueryMap;

import app.ui.JsonFieldName;

public class GroupFilter extends QueryMap {

    private static final String KEY = "filter";

    /**
     * The annotation names this property "members.user_id.not" in place of its Java field name.
     */
    @JsonFieldName(value = "members.user_id.not")
    private String excludedUserId;

    public String getExcludedUserId() {
        return excludedUserId;
    }

    @Override
    protected String getKey() {
        return KEY;
    }

    public void setExcludedUserId(String excludedUserId) {
        this.excludedUserId = excludedUserId;
    }

}
