package at.dradatro.server.comm.resources.data.user;

/**
 * Short form of a user as the server embeds it in friend, competition and live-session replies.
 */
public class UserDataBasic {
}
