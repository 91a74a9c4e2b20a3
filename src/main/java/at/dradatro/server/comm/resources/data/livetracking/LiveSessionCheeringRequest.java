/*
 * Identifies one cheering by a cheering id, a run session id and a user id. Every field is
 * primitive, so any id left unset reads as 0.
 */
package at.dradatro.server.comm.resources.data.livetracking;

public class LiveSessionCheeringRequest {

	private int cheeringId;
	
	/**
	 * A long, while the other two ids are ints, so values past the int range fit only here.
	 */
	private long runSessionId;
	
	private int userId;

	public int getCheeringId() {
		return cheeringId;
	}

	public void setCheeringId(int cheeringId) {
		this.cheeringId = cheeringId;
	}

	public long getRunSessionId() {
		return runSessionId;
	}

	public void setRunSessionId(long runSessionId) {
		this.runSessionId = runSessionId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}	
}
