/*
 * Base holder for one recorded trace: the trace itself as a String, plus a version, a count, a
 * list of Zone entries and a SensorInfo. Several trace classes extend it and add their own summary
 * fields.
 */
package at.dradatro.server.comm.resources.data.sportsession.part;

import java.util.List;

public class TraceData {
	private String trace;
	private Integer version;
	private Integer count;
	private List<Zone> zones;
	private SensorInfo sensor;

	public String getTrace() {
		return trace;
	}

	public void setTrace(String trace) {
		this.trace = trace;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public List<Zone> getZones() {
		return zones;
	}

	public void setZones(List<Zone> zones) {
		// The list reference is stored as given and returned as is, so the caller and this object
		// share the same list.
		this.zones = zones;
	}

	public SensorInfo getSensor() {
		return sensor;
	}

	public void setSensor(SensorInfo sensor) {
		this.sensor = sensor;
	}

	@Override
	public String toString() {
		// An absent zones list or sensor is printed as the word null instead of calling toString
		// on it.
		return "TraceData [" + "trace=" + trace + ", " + "version=" + version + ", " + "count=" + count + ", "
				+ "zones=" + ((zones != null) ? zones.toString() : "null") + ", " + "sensor="
				+ ((sensor != null) ? sensor.toString() : "null") + "]";
	}
}
