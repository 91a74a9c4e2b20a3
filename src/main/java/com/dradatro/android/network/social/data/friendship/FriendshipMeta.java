package com.dradatro.android.network.social.data.friendship;

import com.dradatro.android.network.base.data.Meta;

/**
 * Meta data of a friendships page: whether more friendships follow, and when the last one on this
 * page changed.
 */
public class FriendshipMeta extends Meta {
    public boolean moreDataAvailable;
    public Long lastUpdatedAt;
}
