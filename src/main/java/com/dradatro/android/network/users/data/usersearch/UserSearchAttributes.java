package com.dradatro.android.network.users.data.usersearch;

import com.dradatro.android.network.base.data.Attributes;
import java.util.List;

/**
 * A user search: the terms (names, emails or Facebook ids), the user attribute
 * they are matched against, and the page of results.
 */
public class UserSearchAttributes extends Attributes {
	private List<String> query;
	private String searchAttribute;
	private UserSearchPage page;

	public UserSearchAttributes() {}

	public List<String> getQuery() {
		return query;
	}

	public void setQuery(List<String> query) {
		this.query = query;
	}

	public String getSearchAttribute() {
		return searchAttribute;
	}

	public void setSearchAttribute(String searchAttribute) {
		this.searchAttribute = searchAttribute;
	}

	public UserSearchPage getPage() {
		return page;
	}

	public void setPage(UserSearchPage page) {
		this.page = page;
	}
}
