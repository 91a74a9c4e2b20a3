/*
 * Groups the workout details of a session: a training plan, a list of exercises, a nullable extra
 * mile flag and an avatar key. It has only getters, setters and a toString that prints each part,
 * with the plan and each exercise printed through their own toString.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import java.util.List;

public class WorkoutData {
	private TrainingPlanData trainingPlan;
	/**
	 * The setter stores the list it is given, so the caller and this object share one list
	 * instance, and null stays null.
	 */
	private List<ExerciseData> exercises;
	private Boolean extraMile;
	private String avatarKey;

	public TrainingPlanData getTrainingPlan() {
		return trainingPlan;
	}

	public void setTrainingPlan(TrainingPlanData trainingPlan) {
		this.trainingPlan = trainingPlan;
	}

	public List<ExerciseData> getExercises() {
		return exercises;
	}

	public void setExercises(List<ExerciseData> exercises) {
		this.exercises = exercises;
	}

	public Boolean getExtraMile() {
		return extraMile;
	}

	public void setExtraMile(Boolean extraMile) {
		this.extraMile = extraMile;
	}

	public String getAvatarKey() {
		return avatarKey;
	}

	public void setAvatarKey(String avatarKey) {
		this.avatarKey = avatarKey;
	}

	@Override
	public String toString() {
		return "WorkoutData [trainingPlan=" + trainingPlan + ", exercises=" + exercises + ", extraMile=" + extraMile + ", avatarKey=" + avatarKey + "]";
	}

	
}
