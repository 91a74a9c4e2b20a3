package com.dradatro.android.network.users.data.usersearch;

import com.dradatro.android.network.base.data.Meta;

/**
 * Meta data of a user search answer: how many users matched.
 */
public class UserSearchMetaData extends Meta {
	private Integer totalCount;

	public UserSearchMetaData() {}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
}
