/*
 * Describes a single exercise entry as a mutable bean: type, key and name strings, a timestamp,
 * repetitions and a repetition goal, a duration, an extra-mile flag, and set progress as a goal
 * and a current set. Every field is a boxed wrapper, so any of them may be null when no value was
 * supplied. Nothing here checks ranges or relations between fields, such as currentSet against
 * setsGoal or repetitions against repetitionsGoal.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class ExerciseData {
	private String type;
	private Long timestamp;
	private String key;
	private String name;
	private Integer repetitions;
	private Integer repetitionsGoal;
	private Integer duration;
	private Boolean extraMile;
	private Integer setsGoal;
	private Integer currentSet;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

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

	public Integer getRepetitions() {
		return repetitions;
	}

	public void setRepetitions(Integer repetitions) {
		this.repetitions = repetitions;
	}

	public Integer getRepetitionsGoal() {
		return repetitionsGoal;
	}

	public void setRepetitionsGoal(Integer repetitionsGoal) {
		this.repetitionsGoal = repetitionsGoal;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	/**
	 * Returns a Boolean rather than a boolean, so callers that unbox it must handle null; unboxing
	 * a null value throws NullPointerException.
	 */
	public Boolean getExtraMile() {
		return extraMile;
	}

	public void setExtraMile(Boolean extraMile) {
		this.extraMile = extraMile;
	}

	public Integer getSetsGoal() {
		return setsGoal;
	}

	public void setSetsGoal(Integer setsGoal) {
		this.setsGoal = setsGoal;
	}

	public Integer getCurrentSet() {
		return currentSet;
	}

	public void setCurrentSet(Integer currentSet) {
		this.currentSet = currentSet;
	}

	/**
	 * Lists all ten fields in declaration order and prints null ones as "null".
	 */
	public String toString() {
		return "ExerciseData [type=" + type + ", timestamp=" + timestamp + ", key=" + key
			+ ", name=" + name + ", repetitions=" + repetitions + ", repetitionsGoal="
			+ repetitionsGoal + ", duration=" + duration + ", extraMile=" + extraMile
			+ ", setsGoal=" + setsGoal + ", currentSet=" + currentSet + "]";
	}


}
