/*
 * Wraps a single GplusPost, set by constructor or setter; the no-argument constructor leaves it
 * null.
 */
package at.dradatro.server.comm.resources.data.socialmedia;

public class GplusPostResponse {
	
	private GplusPost post;

	public GplusPostResponse() {
	}
	
	public GplusPostResponse(GplusPost post) {
		this.post = post;
	}

	public GplusPost getPost() {
		return post;
	}

	public void setPost(GplusPost post) {
		this.post = post;
	}
}
