package com.dradatro.android.network.base.data;

/**
 * A resource identifier of a JSON:API relationship: the type and id of the
 * related resource.
 */
public class Data {
	private String id;
	private String type;

	public Data() {}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
