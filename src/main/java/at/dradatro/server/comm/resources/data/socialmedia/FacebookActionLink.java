package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * An action link shown under a Facebook post.
 */
public class FacebookActionLink implements java.io.Serializable {
	private String name;
	private String link;

	public FacebookActionLink() {}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
