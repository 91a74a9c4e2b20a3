package at.dradatro.server.comm.resources.data.products.trainingplans;

/**
 * Training plans of one category.
 */
public class CategorizedTrainingPlanList {
}
