package at.dradatro.server.comm.resources.data.livetracking;

/**
 * One cheering sent to the runner, returned with a location update.
 */
public class CheeringInfo {
}
