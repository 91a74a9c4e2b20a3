package at.dradatro.server.comm.resources.data.user;

/**
 * Answer of the avatar upload: the URL of the stored avatar.
 */
public class UploadAvatarResponse {
	private String avatarUrl;

	public UploadAvatarResponse() {}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
