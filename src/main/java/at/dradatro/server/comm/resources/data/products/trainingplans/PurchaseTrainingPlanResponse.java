/*
 * Outbound result of a training plan purchase: the plan id, a reference id and a status. Each is a
 * boxed Integer, so an unset value is null rather than 0.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

public class PurchaseTrainingPlanResponse {
	private Integer trainingPlanId;
	private Integer referenceId;
	private Integer status;

	public Integer getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(Integer referenceId) {
		this.referenceId = referenceId;
	}

	public Integer getTrainingPlanId() {
		return trainingPlanId;
	}

	public void setTrainingPlanId(Integer trainingPlanId) {
		this.trainingPlanId = trainingPlanId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
