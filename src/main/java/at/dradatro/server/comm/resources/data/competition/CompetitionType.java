package at.dradatro.server.comm.resources.data.competition;

/**
 * Type of a competition, as sent with its details.
 */
public class CompetitionType {
}
