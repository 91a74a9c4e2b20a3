package at.dradatro.server.comm.resources.data.statistics;

/**
 * Filter of a leaderboard statistics request.
 */
public class LeaderboardStatisticsFilter {
}
