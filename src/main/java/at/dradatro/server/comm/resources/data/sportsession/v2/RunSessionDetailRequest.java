/*
 * Holds one IncludeTraceData for each of six trace kinds: GPS, heart rate, step, cadence, speed
 * and elevation. Each carries an include flag and a version. A kind whose field is null has no
 * IncludeTraceData at all, which is different from one whose include flag is false or null. The
 * accessors only store and return these objects, and each field is independent of the others.
 * toString prints each object or the word null.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.sportsession.part.IncludeTraceData;

public class RunSessionDetailRequest {
	private IncludeTraceData includeGpsTrace;
	private IncludeTraceData includeHeartRateTrace;
	private IncludeTraceData includeStepTrace;
	private IncludeTraceData includeCadenceTrace;
	private IncludeTraceData includeSpeedTrace;
	private IncludeTraceData includeElevationTrace;

	public IncludeTraceData getIncludeStepTrace() {
		return this.includeStepTrace;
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

	public void setIncludeElevationTrace(IncludeTraceData includeElevationTrace) {
		this.includeElevationTrace = includeElevationTrace;
	}

	public IncludeTraceData getIncludeElevationTrace() {
		return includeElevationTrace;
	}

	@Override
	public String toString() {
		// Entries are separated by a bare comma with no space; each null field is printed as null
		// instead of calling toString on it.
		return "RunSessionDetailRequest [" + "includeGpsTrace=" + ((includeGpsTrace != null) ? includeGpsTrace.toString() : "null") + "," + "includeHeartRateTrace=" + ((includeHeartRateTrace != null) ? includeHeartRateTrace.toString() : "null") + "," + "includeStepTrace=" + ((includeStepTrace != null) ? includeStepTrace.toString() : "null") + "," + "includeCadenceTrace=" + ((includeCadenceTrace != null) ? includeCadenceTrace.toString() : "null") + "," + "includeSpeedTrace=" + ((includeSpeedTrace != null) ? includeSpeedTrace.toString() : "null") + "," + "includeElevationTrace=" +  ((includeElevationTrace != null) ? includeElevationTrace.toString() : "null") + "]";
	}
}
