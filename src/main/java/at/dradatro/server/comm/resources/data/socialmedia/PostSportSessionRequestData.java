package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Session data sent with a request to post a sport session to a social network.
 */
public class PostSportSessionRequestData {
}
