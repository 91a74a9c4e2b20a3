/*
 * Describes a sync list query: the sessions the client already has, each an id with its last
 * update time, and an optional date range given as two nullable Long bounds. The list can be
 * passed to the constructor or set later; the empty constructor leaves every field null.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import java.util.Vector;

public class SyncListRequest {

	private Vector<RunSessionSyncRequestItem> runSessions;
	private Long dateFrom, dateTo;

	public SyncListRequest() {

	}

	public SyncListRequest(Vector<RunSessionSyncRequestItem> runSessions) {
		this.runSessions = runSessions;
	}

	public void setRunSessions(Vector<RunSessionSyncRequestItem> runSessions) {
		this.runSessions = runSessions;
	}

	public Vector<RunSessionSyncRequestItem> getRunSessions() {
		return runSessions;
	}

	public void setDateFrom(Long dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Long getDateFrom() {
		return dateFrom;
	}

	public void setDateTo(Long dateTo) {
		this.dateTo = dateTo;
	}

	public Long getDateTo() {
		return dateTo;
	}
}
