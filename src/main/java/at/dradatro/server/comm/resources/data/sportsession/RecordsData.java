package at.dradatro.server.comm.resources.data.sportsession;

/**
 * Records reached in a session.
 */
public class RecordsData {
	private Integer distance;
	private Integer duration;
	private Integer calories;

	public RecordsData() {}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Integer getCalories() {
		return calories;
	}

	public void setCalories(Integer calories) {
		this.calories = calories;
	}
}
