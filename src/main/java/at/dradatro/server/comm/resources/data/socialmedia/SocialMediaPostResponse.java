package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Per-network answer of a social media post: the message, the link and, for
 * Facebook, the post to publish.
 */
public class SocialMediaPostResponse implements java.io.Serializable {
	private String message;
	private String url;
	private FacebookPost post;

	public SocialMediaPostResponse() {}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public FacebookPost getPost() {
		return post;
	}

	public void setPost(FacebookPost post) {
		this.post = post;
	}
}
