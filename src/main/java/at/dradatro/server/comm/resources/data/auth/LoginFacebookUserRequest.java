package at.dradatro.server.comm.resources.data.auth;

/**
 * Login with a Facebook access token; additionalAttributes lists the user fields
 * the server should send back.
 */
public class LoginFacebookUserRequest {
	private String accessToken;
	private String tokenType;
	private java.util.List<String> additionalAttributes;

	public LoginFacebookUserRequest() {}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getTokenType() {
		return tokenType;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	public java.util.List<String> getAdditionalAttributes() {
		return additionalAttributes;
	}

	public void setAdditionalAttributes(java.util.List<String> additionalAttributes) {
		this.additionalAttributes = additionalAttributes;
	}
}
