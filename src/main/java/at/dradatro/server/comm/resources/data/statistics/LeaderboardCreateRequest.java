/*
 * Request bean for creating a leaderboard: scores, options and a forceMemberDataUpdate value, each
 * null until its setter is called.
 */
package at.dradatro.server.comm.resources.data.statistics;

public class LeaderboardCreateRequest {
	private LeaderboardScores scores;
	private LeaderboardOptions options;
	/**
	 * Held as a String rather than a Boolean; nothing here parses or validates it, so any text is
	 * kept as given.
	 */
	private String forceMemberDataUpdate;

	public LeaderboardScores getScores() {
		return scores;
	}

	public void setScores(LeaderboardScores scores) {
		this.scores = scores;
	}

	public LeaderboardOptions getOptions() {
		return options;
	}

	public void setOptions(LeaderboardOptions options) {
		this.options = options;
	}

	public String getForceMemberDataUpdate() {
		return forceMemberDataUpdate;
	}

	public void setForceMemberDataUpdate(String forceMemberDataUpdate) {
		this.forceMemberDataUpdate = forceMemberDataUpdate;
	}

	@Override
	public String toString() {
		return "LeaderboardCreateRequest [scores=" + scores + ", options=" + options + ", forceMemberDataUpdate=" + forceMemberDataUpdate + "]";
	}

}
