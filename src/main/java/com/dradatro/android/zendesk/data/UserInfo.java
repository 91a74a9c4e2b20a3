package com.dradatro.android.zendesk.data;

/**
 * The person a ticket is requested for: name and email.
 */
public class UserInfo {
	private String name;
	private String email;

	public UserInfo() {}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
