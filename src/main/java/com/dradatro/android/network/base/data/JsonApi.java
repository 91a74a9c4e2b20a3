package com.dradatro.android.network.base.data;

/**
 * The JSON:API object of a document: the version of the spec it follows.
 */
public class JsonApi {
	private String version;

	public JsonApi() {}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
