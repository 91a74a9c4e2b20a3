package at.dradatro.server.comm.resources.data.sportsession.part;

/**
 * The encoded GPS trace of a session with its distance and elevation figures.
 */
public class GpsTraceData extends TraceData {
	private Integer distance;
	private Integer elevationGain;
	private Integer elevationLoss;

	public GpsTraceData() {}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public Integer getElevationGain() {
		return elevationGain;
	}

	public void setElevationGain(Integer elevationGain) {
		this.elevationGain = elevationGain;
	}

	public Integer getElevationLoss() {
		return elevationLoss;
	}

	public void setElevationLoss(Integer elevationLoss) {
		this.elevationLoss = elevationLoss;
	}
}
