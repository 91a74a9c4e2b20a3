package at.dradatro.server.comm.resources.data.auth;

/**
 * Answer to the check whether an account exists for a login.
 */
public class CheckUserExistResponse {
	private Boolean exists;

	public CheckUserExistResponse() {}

	public Boolean getExists() {
		return exists;
	}

	public void setExists(Boolean exists) {
		this.exists = exists;
	}
}
