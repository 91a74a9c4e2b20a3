/*
 * Holds optional lower and upper bounds for distance and elevation gain as boxed Integers, so any
 * bound can be left null; toString prints all four fields.
 */
package at.dradatro.server.comm.resources.data.routes;

public class RouteCharacteristics {

	/**
	 * Each field stays null until its setter is called, the getters return it unchanged, and
	 * nothing checks that a minimum is at or below its maximum.
	 */
	private Integer minDistance;;
	private Integer maxDistance;
	private Integer minElevationGain;
	private Integer maxElevationGain;

	public Integer getMinDistance() {
		return minDistance;
	}

	public void setMinDistance(Integer minDistance) {
		this.minDistance = minDistance;
	}

	public Integer getMaxDistance() {
		return maxDistance;
	}

	public void setMaxDistance(Integer maxDistance) {
		this.maxDistance = maxDistance;
	}

	public Integer getMinElevationGain() {
		return minElevationGain;
	}

	public void setMinElevationGain(Integer minElevationGain) {
		this.minElevationGain = minElevationGain;
	}

	public Integer getMaxElevationGain() {
		return maxElevationGain;
	}

	public void setMaxElevationGain(Integer maxElevationGain) {
		this.maxElevationGain = maxElevationGain;
	}

	@Override
	public String toString() {
		return "RouteCharacteristics [minDistance=" + minDistance + ", maxDistance=" + maxDistance + ", minElevationGain="
				+ minElevationGain + ", maxElevationGain=" + maxElevationGain + "]";
	}

}
