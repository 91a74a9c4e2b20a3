/*
 * Response bean for one leaderboard. It holds a total entry count, a list of entries and a
 * separate entry for the requesting user.
 */
package at.dradatro.server.comm.resources.data.statistics;

import java.util.List;

public class LeaderboardStatisticsResponse {
	/**
	 * Set independently of entries, so it may differ from entries.size(), for example when only a
	 * page of ranks is returned.
	 */
	private Integer totalEntries;
	private List<LeaderboardStatisticsData> entries;
	/**
	 * Kept apart from the list; this class does not require the same entry to also appear in
	 * entries.
	 */
	private LeaderboardStatisticsData userEntry;
	
	public Integer getTotalEntries() {
		return totalEntries;
	}
	public void setTotalEntries(Integer totalEntries) {
		this.totalEntries = totalEntries;
	}
	public List<LeaderboardStatisticsData> getEntries() {
		return entries;
	}
	public void setEntries(List<LeaderboardStatisticsData> entries) {
		this.entries = entries;
	}
	public LeaderboardStatisticsData getUserEntry() {
		return userEntry;
	}
	public void setUserEntry(LeaderboardStatisticsData userEntry) {
		this.userEntry = userEntry;
	}
	@Override
	public String toString() {
		return "LeaderboardStatisticsResponse [totalEntries=" + totalEntries + ", entries=" + entries + ", userEntry=" + userEntry + "]";
	}
	
}
