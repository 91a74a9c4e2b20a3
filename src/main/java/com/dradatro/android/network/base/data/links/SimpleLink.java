package com.dradatro.android.network.base.data.links;

/**
 * A link given as a plain URL.
 */
public class SimpleLink extends Link {
	private String url;

	public SimpleLink() {}

	@Override
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
