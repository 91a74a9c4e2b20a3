/*
 * Carries a client's choice of which per-session data sets to return when a run session's details
 * are read. It is a plain bean of nullable switches with paired getters and setters and no logic,
 * so the code that reads it decides the default for a field left unset (null).
 */
package at.dradatro.server.comm.resources.data.sportsession;

import at.dradatro.server.comm.resources.data.sportsession.part.IncludeTraceData;

public class RunSessionDetailRequest {
	/**
	 * These three older switches are nullable Booleans, so each can be true, false or null when
	 * the client leaves it out.
	 */
	private Boolean includeGpsTrace, includeHeartRateTrace, includeHeartRateZones;
	/**
	 * The remaining traces, including the V2 GPS and heart rate traces, use the IncludeTraceData
	 * type instead of a Boolean, so each holds whatever that type carries; null again means the
	 * field was not sent.
	 */
	private IncludeTraceData includeCadenceTrace, 
							includeStepTrace, 
							includeSpeedTrace, 
							includeGpsTraceV2, 
							includeHeartRateTraceV2;

	public void setIncludeGpsTrace(Boolean includeGpsTrace) {
		this.includeGpsTrace = includeGpsTrace;
	}

	public Boolean getIncludeGpsTrace() {
		return includeGpsTrace;
	}

	public void setIncludeHeartRateTrace(Boolean includeHeartRateTrace) {
		this.includeHeartRateTrace = includeHeartRateTrace;
	}

	public Boolean getIncludeHeartRateTrace() {
		return includeHeartRateTrace;
	}

	public Boolean getIncludeHeartRateZones() {
		return includeHeartRateZones;
	}

	public void setIncludeHeartRateZones(Boolean includeHeartRateZones) {
		this.includeHeartRateZones = includeHeartRateZones;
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
	
	public IncludeTraceData getIncludeGpsTraceV2() {
		return includeGpsTraceV2;
	}

	public void setIncludeGpsTraceV2(IncludeTraceData includeGpsTraceV2) {
		this.includeGpsTraceV2 = includeGpsTraceV2;
	}

	public IncludeTraceData getIncludeHeartRateTraceV2() {
		return includeHeartRateTraceV2;
	}

	public void setIncludeHeartRateTraceV2(IncludeTraceData includeHeartRateTraceV2) {
		this.includeHeartRateTraceV2 = includeHeartRateTraceV2;
	}
}
