package at.dradatro.server.comm.resources.data.auth.v2;

/**
 * User account to connect with the login (id and that user's access token).
 */
public class LoginV2RequestConnectUser {
	private Integer id;
	private String accessToken;

	public LoginV2RequestConnectUser() {}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
