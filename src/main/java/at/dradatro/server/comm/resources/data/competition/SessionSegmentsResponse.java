package at.dradatro.server.comm.resources.data.competition;

import java.util.List;

/**
 * Holds session segments by reference; null when built without arguments.
 */
public class SessionSegmentsResponse {

	private List<CompetitionSessionData> segments;
	
	public SessionSegmentsResponse() {}
	public SessionSegmentsResponse(List<CompetitionSessionData> segments) {
		this.segments = segments;
	}
	
	public void setSegments(List<CompetitionSessionData> segments) {
		this.segments = segments;
	}
	public List<CompetitionSessionData> getSegments() {
		return segments;
	}
}
