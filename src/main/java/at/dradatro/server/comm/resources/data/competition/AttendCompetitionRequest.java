package at.dradatro.server.comm.resources.data.competition;

/**
 * runSessionId is primitive, so a request built without it carries 0.
 */
public class AttendCompetitionRequest {

	private long runSessionId;
	
	public AttendCompetitionRequest() {}
	public AttendCompetitionRequest(long runSessionId) {
		this.runSessionId = runSessionId;
	}
	
	public void setRunSessionId(long runSessionId) {
		this.runSessionId = runSessionId;
	}
	public long getRunSessionId() {
		return runSessionId;
	}
}
