package at.dradatro.server.comm.resources.data.ext.mfp;

/**
 * Answer of the partner connect call.
 */
public class ConnectMfpResponse {
	private Boolean connected;
	private String userName;

	public ConnectMfpResponse() {}

	public Boolean getConnected() {
		return connected;
	}

	public void setConnected(Boolean connected) {
		this.connected = connected;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
