package com.dradatro.android.interfaces;

/**
 * A Facebook friend as the Graph friends call returns it; devices lists the friend's
 * devices, when asked for.
 */
public class FacebookContact {
	private String id;
	private String firstName;
	private String lastName;
	public java.util.List<Object> devices;

	public FacebookContact() {}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public java.util.List<Object> getDevices() {
		return devices;
	}

	public void setDevices(java.util.List<Object> devices) {
		this.devices = devices;
	}
}
