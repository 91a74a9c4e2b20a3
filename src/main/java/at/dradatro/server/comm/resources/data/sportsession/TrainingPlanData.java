package at.dradatro.server.comm.resources.data.sportsession;

/**
 * The training plan a workout belongs to: plan key or, for custom workouts, the
 * name, and the level progress.
 */
public class TrainingPlanData {
	private String key;
	private String name;
	private Integer level;
	private Integer levelDay;
	private Integer levelOverallDays;

	public TrainingPlanData() {}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getLevelDay() {
		return levelDay;
	}

	public void setLevelDay(Integer levelDay) {
		this.levelDay = levelDay;
	}

	public Integer getLevelOverallDays() {
		return levelOverallDays;
	}

	public void setLevelOverallDays(Integer levelOverallDays) {
		this.levelOverallDays = levelOverallDays;
	}
}
