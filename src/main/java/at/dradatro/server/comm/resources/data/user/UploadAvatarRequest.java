package at.dradatro.server.comm.resources.data.user;

/**
 * Avatar upload: the image file to send.
 */
public class UploadAvatarRequest {
	private java.io.File file;

	public UploadAvatarRequest() {}

	public java.io.File getFile() {
		return file;
	}

	public void setFile(java.io.File file) {
		this.file = file;
	}
}
