package at.dradatro.server.comm.resources.data.gamification;

/**
 * Base URLs of the images of a gamification resource, per state.
 */
public class GamificationResponseResourceStateAssetBaseUrls {
	private String reached;
	private String notReached;

	public GamificationResponseResourceStateAssetBaseUrls() {}

	public String getReached() {
		return reached;
	}

	public void setReached(String reached) {
		this.reached = reached;
	}

	public String getNotReached() {
		return notReached;
	}

	public void setNotReached(String notReached) {
		this.notReached = notReached;
	}
}
