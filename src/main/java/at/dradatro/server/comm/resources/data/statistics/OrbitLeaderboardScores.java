/*
 * Bean for one score record: step count, active minutes, an id and a calendar day. All accessors
 * are final, so a subclass cannot change how these values are read or written.
 */
package at.dradatro.server.comm.resources.data.statistics;

public class OrbitLeaderboardScores {

	private Integer steps;
	private Integer activeMinutes;
	/**
	 * id and calendarDay are plain Strings; no format is parsed or checked here.
	 */
	private String id;
	private String calendarDay;

	public final Integer getSteps() {
		return steps;
	}

	public final void setSteps(Integer steps) {
		this.steps = steps;
	}

	public final Integer getActiveMinutes() {
		return activeMinutes;
	}

	public final void setActiveMinutes(Integer activeMinutes) {
		this.activeMinutes = activeMinutes;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getCalendarDay() {
		return calendarDay;
	}

	public final void setCalendarDay(String calendarDay) {
		this.calendarDay = calendarDay;
	}

	@Override
	public String toString() {
		// The prefix text differs from the class name, so searches of log output should use this
		// prefix.
		return "OrbitLeaderboardScore [steps=" + steps + ", activeMinutes=" + activeMinutes + ", id=" + id + ", calendarDay=" + calendarDay + "]";
	}

}
