/*
 * Returns the list of session ids that a sync list query produces.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncListResponse {
	
	/**
	 * Gson writes and reads this field under the key runSessions, so ids 3 and 7 appear as
	 * {"runSessions":[3,7]}, matching the accessor names.
	 */
	@SerializedName("runSessions")
	private List<Integer> runSessionIds;

	public SyncListResponse() {

	}

	public SyncListResponse(List<Integer> runSessionIds) {
		super();
		this.runSessionIds = runSessionIds;
	}

	public void setRunSessions(List<Integer> runSessionIds) {
		this.runSessionIds = runSessionIds;
	}

	public List<Integer> getRunSessions() {
		return runSessionIds;
	}
}
