package at.dradatro.server.comm.resources.data.products.trainingplans;

/**
 * One day of a training plan as the server sends it.
 */
public class TrainingDay {
}
