package at.dradatro.server.comm.resources.data.auth;

/**
 * Answer to a registration: the new user's id, uidt and access token.
 */
public class RegisterUserResponse {
	private Long userId;
	private String uidt;
	private String accessToken;

	public RegisterUserResponse() {}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUidt() {
		return uidt;
	}

	public void setUidt(String uidt) {
		this.uidt = uidt;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
