package at.dradatro.server.comm.resources.data.competition;

/**
 * rank is boxed and may be null, while statusCode always has a value, 0 by default.
 */
public class AttendCompetitionResponse {

	private int statusCode;
	private Integer rank;
	
	public AttendCompetitionResponse() {}
	public AttendCompetitionResponse(int statusCode, Integer rank) {
		this.statusCode = statusCode;
		this.rank = rank;
	}
	
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	public Integer getRank() {
		return rank;
	}
}
