package at.dradatro.server.comm.resources.data.auth;

import at.dradatro.server.comm.resources.data.user.UserData;

/**
 * Registration of a new user: login data (email and password, or a social token)
 * and the user's profile.
 */
public class RegisterUserRequest {
	private String email;
	private String password;
	private String accessToken;
	private String tokenType;
	private UserData userData;

	public RegisterUserRequest() {}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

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

	public UserData getUserData() {
		return userData;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}
}
