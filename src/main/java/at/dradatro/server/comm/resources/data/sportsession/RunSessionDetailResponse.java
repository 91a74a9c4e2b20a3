/*
 * Wraps one RunSessionDetails object as the reply to a session detail read; it is either filled by
 * the constructor or built empty and filled through the setter.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetails;

public class RunSessionDetailResponse {

	private RunSessionDetails runSession;

	public RunSessionDetailResponse() {

	}

	public RunSessionDetailResponse(RunSessionDetails runSession) {
		super();
		this.runSession = runSession;
	}

	/**
	 * The accessors use the plural name runSessions but store and return the single runSession
	 * field.
	 */
	public void setRunSessions(RunSessionDetails runSession) {
		this.runSession = runSession;
	}

	public RunSessionDetails getRunSessions() {
		return runSession;
	}
}
