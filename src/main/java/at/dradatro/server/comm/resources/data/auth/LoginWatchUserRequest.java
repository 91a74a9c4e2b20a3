package at.dradatro.server.comm.resources.data.auth;

/**
 * Carries only a watch identifier.
 */
public class LoginWatchUserRequest {

	private String watchUdid;
	
	public LoginWatchUserRequest() {}
	public LoginWatchUserRequest(String watchUdid) {
		this.watchUdid = watchUdid;
	}
	
	public String getWatchUdid() {
		return watchUdid;
	}
	public void setWatchUdid(String watchUdid) {
		this.watchUdid = watchUdid;
	}
	
	/**
	 * Returns the raw identifier, which is null when unset, instead of a labelled form.
	 */
	public String toString() {
		return watchUdid;
	}

}
