package at.dradatro.server.comm.resources.data.sportsession.part.v2;

/**
 * The training (workout) done in a session, as sent with the upload.
 */
public class CompleteTraining {
	private String name;
	private Integer trainingDayId;
	private Integer rounds;
	private Boolean completed;

	public CompleteTraining() {}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getTrainingDayId() {
		return trainingDayId;
	}

	public void setTrainingDayId(Integer trainingDayId) {
		this.trainingDayId = trainingDayId;
	}

	public Integer getRounds() {
		return rounds;
	}

	public void setRounds(Integer rounds) {
		this.rounds = rounds;
	}

	public Boolean getCompleted() {
		return completed;
	}

	public void setCompleted(Boolean completed) {
		this.completed = completed;
	}
}
