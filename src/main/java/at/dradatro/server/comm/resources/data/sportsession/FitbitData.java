/*
 * Groups Fitbit activities, goals and a summary for one session. The list passed to setActivities
 * is stored as is, so later changes to that list show through getActivities.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import java.util.List;

public class FitbitData {
	private List<FitbitActivity> activities;
	private FitbitGoals goals;
	private FitbitSummary summary;

	public List<FitbitActivity> getActivities() {
		return activities;
	}

	public void setActivities(List<FitbitActivity> activities) {
		this.activities = activities;
	}

	public FitbitGoals getGoals() {
		return goals;
	}

	public void setGoals(FitbitGoals goals) {
		this.goals = goals;
	}

	public FitbitSummary getSummary() {
		return summary;
	}

	public void setSummary(FitbitSummary summary) {
		this.summary = summary;
	}

	/**
	 * Embeds each part's own toString, including that of every activity in the list.
	 */
	@Override
	public String toString() {
		return "FitbitData [activities=" + activities + ", goals=" + goals + ", summary=" + summary + "]";
	}
}
