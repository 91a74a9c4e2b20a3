package com.dradatro.android.interfaces;

/**
 * The Facebook profile of the signed-in user as the Graph /me call returns it.
 */
public class FacebookMeResponse implements java.io.Serializable {
	private Long id;
	private String email;
	private String firstName;
	private String lastName;
	private String gender;
	private java.util.Calendar birthday;

	public FacebookMeResponse() {}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public java.util.Calendar getBirthday() {
		return birthday;
	}

	public void setBirthday(java.util.Calendar birthday) {
		this.birthday = birthday;
	}
}
