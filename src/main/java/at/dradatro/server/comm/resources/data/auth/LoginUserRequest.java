package at.dradatro.server.comm.resources.data.auth;

/**
 * Login with email and password; additionalAttributes lists the user fields the
 * server should send back.
 */
public class LoginUserRequest {
	private String email;
	private String password;
	private java.util.List<String> additionalAttributes;

	public LoginUserRequest() {}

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

	public java.util.List<String> getAdditionalAttributes() {
		return additionalAttributes;
	}

	public void setAdditionalAttributes(java.util.List<String> additionalAttributes) {
		this.additionalAttributes = additionalAttributes;
	}
}
