/*
 * Mutable request bean for a session sync call. It carries paging values (page, perPage), two
 * timestamps (lastUpdatedAt, syncedUntil), six independent IncludeTraceData selectors (one per
 * trace kind), and a list of sessions to upload. There is no logic beyond one getter/setter pair
 * per field and toString. Every field starts as null and is only changed through its setter.
 * Callers therefore have to treat each value as optional.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.sportsession.part.IncludeTraceData;

import java.util.List;

public class SyncSessionRequest {
	/**
	 * Boxed Integer, so an unset page stays null instead of defaulting to 0; neither paging field
	 * is range-checked here.
	 */
	private Integer page;
	private Integer perPage;
	/**
	 * Both timestamps are boxed Longs stored exactly as set; nothing here relates lastUpdatedAt to
	 * syncedUntil or checks their order.
	 */
	private Long lastUpdatedAt;
	private Long syncedUntil;

	/**
	 * Each of the six trace selectors is independent; a null one means that trace kind was never
	 * set on this request.
	 */
	private IncludeTraceData includeGpsTrace;
	private IncludeTraceData includeHeartRateTrace;
	private IncludeTraceData includeStepTrace;
	private IncludeTraceData includeCadenceTrace;
	private IncludeTraceData includeSpeedTrace;
	private IncludeTraceData includeElevationTrace;
	/**
	 * Stored by reference: the setter does not copy, so later changes to the caller's list show up
	 * here.
	 */
	private List<RunSessionUploadRequest> uploadSessions;

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPerPage() {
		return perPage;
	}

	public void setPerPage(Integer perPage) {
		this.perPage = perPage;
	}

	public Long getLastUpdatedAt() {
		return lastUpdatedAt;
	}

	public Long getSyncedUntil() {
		return syncedUntil;
	}

	public void setSyncedUntil(Long syncedUntil) {
		this.syncedUntil = syncedUntil;
	}

	public void setLastUpdatedAt(Long lastUpdatedAt) {
		this.lastUpdatedAt = lastUpdatedAt;
	}

	public IncludeTraceData getIncludeGpsTrace() {
		return includeGpsTrace;
	}

	public void setIncludeGpsTrace(IncludeTraceData includeGpsTrace) {
		this.includeGpsTrace = includeGpsTrace;
	}

	public IncludeTraceData getIncludeHeartRateTrace() {
		return includeHeartRateTrace;
	}

	public void setIncludeHeartRateTrace(IncludeTraceData includeHeartRateTrace) {
		this.includeHeartRateTrace = includeHeartRateTrace;
	}

	public IncludeTraceData getIncludeStepTrace() {
		return includeStepTrace;
	}

	public void setIncludeStepTrace(IncludeTraceData includeStepTrace) {
		this.includeStepTrace = includeStepTrace;
	}

	public IncludeTraceData getIncludeCadenceTrace() {
		return includeCadenceTrace;
	}

	public void setIncludeCadenceTrace(IncludeTraceData includeCadenceTrace) {
		this.includeCadenceTrace = includeCadenceTrace;
	}

	public IncludeTraceData getIncludeSpeedTrace() {
		return includeSpeedTrace;
	}

	public void setIncludeSpeedTrace(IncludeTraceData includeSpeedTrace) {
		this.includeSpeedTrace = includeSpeedTrace;
	}

	public IncludeTraceData getIncludeElevationTrace() {
		return includeElevationTrace;
	}

	public void setIncludeElevationTrace(IncludeTraceData includeElevationTrace) {
		this.includeElevationTrace = includeElevationTrace;
	}


	public List<RunSessionUploadRequest> getUploadSessions() {
		return uploadSessions;
	}

	public void setUploadSessions(List<RunSessionUploadRequest> uploadSessions) {
		this.uploadSessions = uploadSessions;
	}

	@Override
	public String toString() {
		// Uses List.toString for uploadSessions, which calls each element's own toString, so the
		// output grows with the number of uploaded sessions.
		return "SyncSessionRequest [page=" + page + ", perPage=" + perPage + ", lastUpdatedAt=" + lastUpdatedAt + ", syncedUntil=" + syncedUntil + ", includeGpsTrace=" + includeGpsTrace + ", includeHeartRateTrace=" + includeHeartRateTrace
				+ ", includeStepTrace=" + includeStepTrace + ", includeCadenceTrace=" + includeCadenceTrace + ", includeSpeedTrace=" + includeSpeedTrace + ", includeElevationTrace=" + includeElevationTrace + ", uploadSessions=" + uploadSessions
				+ "]";
	}

}
