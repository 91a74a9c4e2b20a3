package at.dradatro.server.comm.resources.data.sportsession;

/**
 * One set of a fitness exercise in a session.
 */
public class FitnessSet {
	private String exercise;
	private Integer repetitions;
	private Integer duration;

	public FitnessSet() {}

	public String getExercise() {
		return exercise;
	}

	public void setExercise(String exercise) {
		this.exercise = exercise;
	}

	public Integer getRepetitions() {
		return repetitions;
	}

	public void setRepetitions(Integer repetitions) {
		this.repetitions = repetitions;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}
}
