package at.dradatro.server.comm.resources.data.sportsession;

/**
 * The Fitbit day goals.
 */
public class FitbitGoals {
	private Integer steps;
	private Integer calories;
	private Float distance;

	public FitbitGoals() {}

	public Integer getSteps() {
		return steps;
	}

	public void setSteps(Integer steps) {
		this.steps = steps;
	}

	public Integer getCalories() {
		return calories;
	}

	public void setCalories(Integer calories) {
		this.calories = calories;
	}

	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}
}
