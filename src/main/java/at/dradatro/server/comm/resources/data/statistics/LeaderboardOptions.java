package at.dradatro.server.comm.resources.data.statistics;

/**
 * Options sent when a leaderboard is created.
 */
public class LeaderboardOptions {
}
