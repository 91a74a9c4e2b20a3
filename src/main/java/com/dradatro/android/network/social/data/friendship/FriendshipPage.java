package com.dradatro.android.network.social.data.friendship;

import com.dradatro.android.network.base.data.QueryMap;

/**
 * The page of friendships asked for: its size, page[size].
 */
public class FriendshipPage extends QueryMap {

    private Integer size;

    @Override
    protected String getKey() {
        return "page";
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
