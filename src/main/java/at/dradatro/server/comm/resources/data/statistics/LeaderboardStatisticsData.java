package at.dradatro.server.comm.resources.data.statistics;

/**
 * One leaderboard entry.
 */
public class LeaderboardStatisticsData {
}
