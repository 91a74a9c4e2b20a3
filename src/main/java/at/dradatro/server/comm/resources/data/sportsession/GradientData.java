package at.dradatro.server.comm.resources.data.sportsession;

/**
 * Elevation figures of a session.
 */
public class GradientData {
	private Float elevationGain;
	private Float elevationLoss;
	private Float maxElevation;
	private Float minElevation;

	public GradientData() {}

	public Float getElevationGain() {
		return elevationGain;
	}

	public void setElevationGain(Float elevationGain) {
		this.elevationGain = elevationGain;
	}

	public Float getElevationLoss() {
		return elevationLoss;
	}

	public void setElevationLoss(Float elevationLoss) {
		this.elevationLoss = elevationLoss;
	}

	public Float getMaxElevation() {
		return maxElevation;
	}

	public void setMaxElevation(Float maxElevation) {
		this.maxElevation = maxElevation;
	}

	public Float getMinElevation() {
		return minElevation;
	}

	public void setMinElevation(Float minElevation) {
		this.minElevation = minElevation;
	}
}
