package at.dradatro.server.comm.resources.data.sportsession;

/**
 * One activity of a Fitbit day.
 */
public class FitbitActivity {
	private String name;
	private Integer calories;
	private Integer duration;
	private Integer steps;

	public FitbitActivity() {}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getCalories() {
		return calories;
	}

	public void setCalories(Integer calories) {
		this.calories = calories;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Integer getSteps() {
		return steps;
	}

	public void setSteps(Integer steps) {
		this.steps = steps;
	}
}
