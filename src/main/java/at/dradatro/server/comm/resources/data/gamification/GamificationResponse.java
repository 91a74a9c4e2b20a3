package at.dradatro.server.comm.resources.data.gamification;

import java.util.List;

/**
 * Gamification results (badges, records) the server computed for a session.
 */
public class GamificationResponse {
	private List<GamificationResponseResource> resources;

	public GamificationResponse() {}

	public List<GamificationResponseResource> getResources() {
		return resources;
	}

	public void setResources(List<GamificationResponseResource> resources) {
		this.resources = resources;
	}
}
