package at.dradatro.server.comm.resources.data.sportsession;

/**
 * The Fitbit day summary.
 */
public class FitbitSummary {
	private Integer steps;
	private Integer caloriesOut;
	private Float distance;

	public FitbitSummary() {}

	public Integer getSteps() {
		return steps;
	}

	public void setSteps(Integer steps) {
		this.steps = steps;
	}

	public Integer getCaloriesOut() {
		return caloriesOut;
	}

	public void setCaloriesOut(Integer caloriesOut) {
		this.caloriesOut = caloriesOut;
	}

	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}
}
