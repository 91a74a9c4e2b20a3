package at.dradatro.server.comm.resources.data.competition;

import java.util.List;

/**
 * Wraps a list of detailed competitions, stored by reference.
 */
public class CompetitionDetailListResponse {

	private List<CompetitionDataDetails> competitions;
	
	public CompetitionDetailListResponse() {}
	public CompetitionDetailListResponse(List<CompetitionDataDetails> competitions) {
		this.competitions = competitions;
	}
	
	public void setCompetitions(List<CompetitionDataDetails> competitions) {
		this.competitions = competitions;
	}	
	public List<CompetitionDataDetails> getCompetitions() {
		return competitions;
	}
}
