package at.dradatro.server.comm.resources.data.statistics;

/**
 * Scores sent when a leaderboard is created.
 */
public class LeaderboardScores {
}
