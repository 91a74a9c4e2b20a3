package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Request for the share texts of several networks at once; the data part names
 * what is shared.
 */
public class CombinedSocialMediaRequest {
	private String type;
	private Long sessionId;
	private Boolean facebook;
	private Boolean twitter;
	private Boolean gplus;

	public CombinedSocialMediaRequest() {}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public Boolean getFacebook() {
		return facebook;
	}

	public void setFacebook(Boolean facebook) {
		this.facebook = facebook;
	}

	public Boolean getTwitter() {
		return twitter;
	}

	public void setTwitter(Boolean twitter) {
		this.twitter = twitter;
	}

	public Boolean getGplus() {
		return gplus;
	}

	public void setGplus(Boolean gplus) {
		this.gplus = gplus;
	}
}
