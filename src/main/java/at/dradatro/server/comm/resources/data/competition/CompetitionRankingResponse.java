package at.dradatro.server.comm.resources.data.competition;

import java.util.List;

/**
 * Ranking entries stored in the given list order, by reference.
 */
public class CompetitionRankingResponse {

	private List<CompetitionAttendance> ranking;
	
	public CompetitionRankingResponse() {}
	public CompetitionRankingResponse(List<CompetitionAttendance> ranking) {
		this.ranking = ranking;
	}
	
	public void setRanking(List<CompetitionAttendance> ranking) {
		this.ranking = ranking;
	}
	public List<CompetitionAttendance> getRanking() {
		return ranking;
	}
	
}
