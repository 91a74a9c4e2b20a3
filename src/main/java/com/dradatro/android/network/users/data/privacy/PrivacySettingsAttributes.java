package com.dradatro.android.network.users.data.privacy;

import com.dradatro.android.network.base.data.Attributes;

/**
 * One privacy setting of the user: what it applies to and who may see it.
 */
public class PrivacySettingsAttributes extends Attributes {
	private String key;
	private String value;

	public PrivacySettingsAttributes() {}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
