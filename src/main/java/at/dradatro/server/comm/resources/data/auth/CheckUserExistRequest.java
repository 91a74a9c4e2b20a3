package at.dradatro.server.comm.resources.data.auth;

/**
 * Either field may be null; both are boxed so an absent value differs from zero.
 */
public class CheckUserExistRequest {

	private String email;
	private Long fbUserId;
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	public Long getFbUserId() {
		return fbUserId;
	}
	public void setFbUserId(Long fbUserId) {
		this.fbUserId = fbUserId;
	}
	
	/**
	 * Prints the email as is, so log output carries the address.
	 */
	public String toString() {
		return "CheckUserExistRequest [email=" + email + ", fbUserId=" + fbUserId + "]";
	}

}
