/*
 * Query bean for leaderboard statistics. It holds the user to centre on, how many ranks around
 * that user to return, a top/bottom rank range, a filter and an avatar size. All values are boxed
 * and stored as given, so an unset one stays null.
 */
package at.dradatro.server.comm.resources.data.statistics;

public class LeaderboardStatisticsRequest {
	private Integer userId;
	/**
	 * ranksAroundUser, rangeTop and rangeBottom are not checked here; any ordering between
	 * rangeTop and rangeBottom is left to whoever reads this request.
	 */
	private Integer ranksAroundUser;
	private Integer rangeTop;
	private Integer rangeBottom;
	private LeaderboardStatisticsFilter filter;
	/**
	 * Kept as free text; no allowed size values are enforced here.
	 */
	private String avatarSize;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getRanksAroundUser() {
		return ranksAroundUser;
	}

	public void setRanksAroundUser(Integer ranksAroundUser) {
		this.ranksAroundUser = ranksAroundUser;
	}

	public Integer getRangeTop() {
		return rangeTop;
	}

	public void setRangeTop(Integer rangeTop) {
		this.rangeTop = rangeTop;
	}

	public Integer getRangeBottom() {
		return rangeBottom;
	}

	public void setRangeBottom(Integer rangeBottom) {
		this.rangeBottom = rangeBottom;
	}

	public LeaderboardStatisticsFilter getFilter() {
		return filter;
	}

	public void setFilter(LeaderboardStatisticsFilter filter) {
		this.filter = filter;
	}

	public String getAvatarSize() {
		return avatarSize;
	}

	public void setAvatarSize(String avatarSize) {
		this.avatarSize = avatarSize;
	}

	@Override
	public String toString() {
		return "LeaderboardStatisticsRequest [userId=" + userId + ", ranksAroundUser=" + ranksAroundUser + ", rangeTop=" + rangeTop + ", rangeBottom=" + rangeBottom + ", filter=" + filter + ", avatarSize=" + avatarSize + "]";
	}

}
