/*
 * Request bean that wraps a single OrbitLeaderboardScores object.
 */
package at.dradatro.server.comm.resources.data.statistics;

public class OrbitLeaderboardCreateRequest {
	private OrbitLeaderboardScores scores;

	public OrbitLeaderboardScores getScores() {
		return scores;
	}

	public void setScores(OrbitLeaderboardScores scores) {
		this.scores = scores;
	}

}
