/*
 * Reports the result of storing an uploaded run session: the session id, a client id, start,
 * update and deletion times as epoch milliseconds, and optional cheering and gamification parts.
 * The four-argument constructor converts Date values to milliseconds; clientId, cheeringSummary
 * and gamification stay null until their setters are called.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import at.dradatro.server.comm.resources.data.gamification.GamificationResponse;
import at.dradatro.server.comm.resources.data.livetracking.CheeringSummary;

import java.util.Date;

public class RunSessionUploadResponse {
	private Long runSessionId;
	private String clientId;
	private Long startTime;
	private Long updatedAt, deletedAt;
	private CheeringSummary cheeringSummary;
	private GamificationResponse gamification;

	public RunSessionUploadResponse() {

	}

	/**
	 * Each Date becomes its getTime() value, so a start Date 1000 ms after the epoch gives
	 * startTime 1000. A null start or deletion Date leaves that field null, but a null update Date
	 * gives updatedAt 0, so after this constructor updatedAt is never null.
	 */
	public RunSessionUploadResponse(Long runSessionId, Date startTimestamp, Date updatedAtTimestamp, Date deletedAtTimestamp) {
		this.runSessionId = runSessionId;
		this.startTime = startTimestamp != null ? startTimestamp.getTime() : null;
		// The int literal 0 widens to long in the conditional and is boxed to a Long of 0, not
		// null.
		this.updatedAt = updatedAtTimestamp != null ? updatedAtTimestamp.getTime() : 0;
		this.deletedAt = deletedAtTimestamp != null ? deletedAtTimestamp.getTime() : null;
	}

	public Long getRunSessionId() {
		return runSessionId;
	}

	public void setRunSessionId(Long runSessionId) {
		this.runSessionId = runSessionId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Long getDeletedAt() {
		return deletedAt;
	}

	public void setDeletedAt(Long deletedAt) {
		this.deletedAt = deletedAt;
	}

	public CheeringSummary getCheeringSummary() {
		return cheeringSummary;
	}

	public void setCheeringSummary(CheeringSummary cheeringSummary) {
		this.cheeringSummary = cheeringSummary;
	}

	public GamificationResponse getGamification() {
		return gamification;
	}

	public void setGamification(GamificationResponse gamification) {
		this.gamification = gamification;
	}

	@Override
	public String toString() {
		return "RunSessionUploadResponse [runSessionId=" + runSessionId + ", clientId=" + clientId + ", startTime=" + startTime
				+ ", updatedAt=" + updatedAt + ", deletedAt=" + deletedAt + ", cheeringSummary=" + cheeringSummary + ", gamification="
				+ gamification + "]";
	}

}
