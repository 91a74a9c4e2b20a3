package at.dradatro.server.comm.resources.data.auth;

/**
 * userId is primitive and defaults to 0 when never set, while userActivated stays null when unset.
 */
public class LoginUserResponse {

	private long userId;
	private Boolean userActivated;
	private String accessToken;
	private String uidt;
	
	public LoginUserResponse() {}
	public LoginUserResponse(long userId, Boolean userActivated) {
		this.userId = userId;
		this.userActivated = userActivated;
	}
	
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	public void setUserActivated(Boolean userActivated) {
		this.userActivated = userActivated;
	}
	public Boolean getUserActivated() {
		return userActivated;
	}
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public String getAccessToken() {
		return accessToken;
	}
	public String getUidt() {
		return uidt;
	}

	public void setUidt(String uidt) {
		this.uidt = uidt;
	}

	/**
	 * Includes the access token and uidt in plain text, so logging this object exposes them.
	 */
	public String toString() {
		return "LoginUserResponse [userId=" + userId + ", userActivated=" + userActivated + ", accessToken=" + accessToken
				+ ", uidt=" + uidt + "]";
	}

}
