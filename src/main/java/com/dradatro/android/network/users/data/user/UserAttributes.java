package com.dradatro.android.network.users.data.user;

import com.dradatro.android.network.base.data.Attributes;

/**
 * Public attributes of a user as the user endpoints return them.
 */
public class UserAttributes extends Attributes {
	private String firstName;
	private String lastName;
	private String avatarUrl;
	private String countryCode;
	private String gender;

	public UserAttributes() {}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
