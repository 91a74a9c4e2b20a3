/*
 * Request carrying two Integer id lists, one of training plan ids and one of training activity
 * ids. Both are null until set and are stored as the same reference that was passed in.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

import java.util.List;

public class TrainingPlanDetailsRequest {

	private List<Integer>	availableTrainingPlanIds;
	private List<Integer>	availableTrainingActivityIds;

	public List<Integer> getAvailableTrainingPlanIds() {
		return availableTrainingPlanIds;
	}

	public void setAvailableTrainingPlanIds(List<Integer> availableTrainingPlanIds) {
		this.availableTrainingPlanIds = availableTrainingPlanIds;
	}

	public List<Integer> getAvailableTrainingActivityIds() {
		return availableTrainingActivityIds;
	}

	public void setAvailableTrainingActivityIds(List<Integer> availableTrainingActivityIds) {
		this.availableTrainingActivityIds = availableTrainingActivityIds;
	}

	@Override
	public String toString() {
		// Prints both lists through List.toString, so a null list appears as null and a filled one
		// as its ids in brackets.
		return "TrainingPlanDetailsRequest [availableTrainingPlanIds=" + availableTrainingPlanIds + ", availableTrainingActivityIds=" + availableTrainingActivityIds + "]";
	}
}
