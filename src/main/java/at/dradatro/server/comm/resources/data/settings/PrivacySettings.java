/*
 * Holds one int community-stats privacy setting, which stays 0 until setPrivacyCommunityStats is
 * called.
 */
package at.dradatro.server.comm.resources.data.settings;

public class PrivacySettings {

	private int privacyCommunityStats;

	public void setPrivacyCommunityStats(int privacyCommunityStats) {
		this.privacyCommunityStats = privacyCommunityStats;
	}

	public int getPrivacyCommunityStats() {
		return privacyCommunityStats;
	}
}
