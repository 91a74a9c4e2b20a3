package at.dradatro.server.comm.resources.data.livetracking;

/**
 * One map area whose live sessions are counted in a bulk request.
 */
public class BoundingBox {
}
