package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * The post carried by a Google+ post reply.
 */
public class GplusPost {
}
