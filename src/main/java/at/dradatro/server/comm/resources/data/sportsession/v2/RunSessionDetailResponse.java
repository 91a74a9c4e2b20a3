/*
 * Wraps a single RunSessionDetails object, set and read through its accessors, which stays null
 * until it is set.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

public class RunSessionDetailResponse {

	public RunSessionDetailResponse() {

	}

	private RunSessionDetails runSessions;

	public void setRunSessions(RunSessionDetails runSessions) {
		this.runSessions = runSessions;
	}

	public RunSessionDetails getRunSessions() {
		return runSessions;
	}

}
