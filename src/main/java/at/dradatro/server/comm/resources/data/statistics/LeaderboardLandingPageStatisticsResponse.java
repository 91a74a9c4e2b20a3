/*
 * Response bean that pairs two LeaderboardStatisticsResponse results, one for repetitions and one
 * for maxRepetitions. It does not override toString.
 */
package at.dradatro.server.comm.resources.data.statistics;

public class LeaderboardLandingPageStatisticsResponse {
	private LeaderboardStatisticsResponse repetitions;
	private LeaderboardStatisticsResponse maxRepetitions;

	public LeaderboardStatisticsResponse getMaxRepetitions() {
		return maxRepetitions;
	}

	public void setMaxRepetitions(LeaderboardStatisticsResponse maxRepetitions) {
		this.maxRepetitions = maxRepetitions;
	}

	public LeaderboardStatisticsResponse getRepetitions() {
		return repetitions;
	}

	public void setRepetitions(LeaderboardStatisticsResponse repetitions) {
		this.repetitions = repetitions;
	}

}
