package at.dradatro.server.comm.resources.data.competition;

/**
 * Session part of a competition, as sent with its details, attendance and segments.
 */
public class CompetitionSessionData {
}
