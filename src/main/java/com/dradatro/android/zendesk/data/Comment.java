package com.dradatro.android.zendesk.data;

import com.google.gson.annotations.SerializedName;

/**
 * The first comment of a ticket; a comment that is not public is seen by agents only.
 */
public class Comment {
	private String body;
	@SerializedName("public")
	private Boolean isPublic;

	public Comment() {}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Boolean getPublic() {
		return isPublic;
	}

	public void setPublic(Boolean isPublic) {
		this.isPublic = isPublic;
	}
}
