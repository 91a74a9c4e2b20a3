package at.dradatro.server.comm.resources.data.products.trainingplans;

/**
 * Base of a training plan; TrainingPlan adds the days and constraints.
 */
public class TrainingPlanInfo {
}
