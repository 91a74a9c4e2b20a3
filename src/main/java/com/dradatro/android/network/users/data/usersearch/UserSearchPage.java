package com.dradatro.android.network.users.data.usersearch;

/**
 * The page of search results asked for: its number and size.
 */
public class UserSearchPage {
	private Integer number;
	private Integer size;

	public UserSearchPage() {}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}
}
