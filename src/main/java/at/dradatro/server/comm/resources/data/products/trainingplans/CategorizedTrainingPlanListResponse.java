/*
 * Response wrapper around a list of CategorizedTrainingPlanList entries; the list is stored and
 * returned as the same reference, and it is null until the setter is called.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

import java.util.List;

public class CategorizedTrainingPlanListResponse {

	private List<CategorizedTrainingPlanList> categorizedTrainingPlans;

	public List<CategorizedTrainingPlanList> getCategorizedTrainingPlans() {
		return categorizedTrainingPlans;
	}

	public void setCategorizedTrainingPlans(
			List<CategorizedTrainingPlanList> categorizedTrainingPlans) {
		this.categorizedTrainingPlans = categorizedTrainingPlans;
	}

}
