package at.dradatro.server.comm.resources.data.ext.mfp;

/**
 * Connects the diary partner account with the user: the partner's OAuth tokens.
 */
public class ConnectMfpRequest {
	private String accessToken;
	private String refreshToken;

	public ConnectMfpRequest() {}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
