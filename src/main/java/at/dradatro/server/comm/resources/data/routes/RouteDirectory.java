package at.dradatro.server.comm.resources.data.routes;

/**
 * One route directory of a directories reply.
 */
public class RouteDirectory {
}
