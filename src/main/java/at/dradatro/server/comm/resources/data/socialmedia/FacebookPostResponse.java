package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Backend answer for a Facebook post: the Graph URL to post to and the post.
 */
public class FacebookPostResponse {
	private String url;
	private FacebookPost post;

	public FacebookPostResponse() {}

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
