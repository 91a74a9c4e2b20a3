package at.dradatro.server.comm.resources.data.auth;

/**
 * Request to send a password reset mail.
 */
public class ResetPasswordRequest {
	private String email;

	public ResetPasswordRequest() {}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
