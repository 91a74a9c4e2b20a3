package at.dradatro.server.comm.resources.data.competition;

import java.util.List;

/**
 * Wraps a list of basic competitions; elements may be CompetitionDataDetails as it extends the
 * basic type.
 */
public class CompetitionListResponse {

	private List<CompetitionDataBasic> competitions;
	
	public CompetitionListResponse() {}
	public CompetitionListResponse(List<CompetitionDataBasic> competitions) {
		this.competitions = competitions;
	}
	
	public void setCompetitions(List<CompetitionDataBasic> competitions) {
		this.competitions = competitions;
	}	
	public List<CompetitionDataBasic> getCompetitions() {
		return competitions;
	}
	
}
