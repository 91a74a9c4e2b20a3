package at.dradatro.server.comm.resources.data.products.trainingplans;

/**
 * One interval constraint of a training plan.
 */
public class TrainingIntervalConstraint {
}
