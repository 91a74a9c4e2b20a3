package at.dradatro.server.comm.resources.data.auth.v2;

import at.dradatro.server.comm.resources.data.user.UserData;

import java.util.Arrays;

/**
 * Login result; conflictingUser stays null unless set explicitly.
 */
public class LoginV2Response {

	private UserData me;
	private String accessToken;
	private ConflictingUser conflictingUser;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public UserData getMe() {
		return me;
	}

	public void setMe(UserData me) {
		this.me = me;
	}

	public ConflictingUser getConflictingUser() {
		return conflictingUser;
	}

	public void setConflictingUser(ConflictingUser conflictingUser) {
		this.conflictingUser = conflictingUser;
	}

	/**
	 * Prints the access token in plain text.
	 */
	public String toString() {
		return "LoginV2Response [accessToken=" + accessToken + ", me=" + me + ", conflictingUser=" + conflictingUser
				+ "]";
	}

	/**
	 * Non-static inner class, so every instance needs an enclosing LoginV2Response and cannot be
	 * built on its own.
	 */
	public class ConflictingUser {

		private String[] connectedProviders;

		public String[] getConnectedProviders() {
			return connectedProviders;
		}

		public void setConnectedProviders(String[] connectedProviders) {
			this.connectedProviders = connectedProviders;
		}

		public String toString() {
			// Arrays.toString prints "null" when no providers are set instead of throwing.
			return "ConflictingUser [connectedProviders=" + Arrays.toString(connectedProviders) + "]";
		}
	}

}
