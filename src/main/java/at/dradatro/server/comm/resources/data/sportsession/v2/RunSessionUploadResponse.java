/*
 * Pairs a session id with an update timestamp and an optional cheering summary.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.livetracking.CheeringSummary;

import java.util.Date;

public class RunSessionUploadResponse {
	
	private Long runSessionId;
	private Long updatedAt;
	private CheeringSummary cheeringSummary;
		
	/**
	 * The no-argument constructor leaves all three fields null.
	 */
	public RunSessionUploadResponse() {
	}
	
	/**
	 * Converts the date to milliseconds since the epoch through Date.getTime(). A null date
	 * becomes 0 rather than null, so this constructor never leaves updatedAt null.
	 */
	public RunSessionUploadResponse(Long runSessionId, Date updatedAt){
		this.runSessionId = runSessionId;
		this.updatedAt = updatedAt == null ? 0l : updatedAt.getTime();
	}

	public Long getRunSessionId() {
		return runSessionId;
	}

	public void setRunSessionId(Long runSessionId) {
		this.runSessionId = runSessionId;
	}
	
    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

	public void setCheeringSummary(CheeringSummary cheeringSummary) {
		this.cheeringSummary = cheeringSummary;
	}
	
	public CheeringSummary getCheeringSummary() {
		return cheeringSummary;
	}

	
}
