/*
 * Request body that holds a list of Integer session numbers for deletion.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import java.util.List;

public class DeleteSessionRequest {
	/**
	 * Package-private, so classes in this package can read the field directly as well as through
	 * the getter.
	 */
	List<Integer> sessionsToBeDeleted;

	public List<Integer> getSessionsToBeDeleted() {
		return sessionsToBeDeleted;
	}

	public void setSessionsToBeDeleted(List<Integer> sessionsToBeDeleted) {
		this.sessionsToBeDeleted = sessionsToBeDeleted;
	}

	@Override
	public String toString() {
		return "DeleteSessionRequest [sessionsToBeDeleted=" + sessionsToBeDeleted + "]";
	}
}
