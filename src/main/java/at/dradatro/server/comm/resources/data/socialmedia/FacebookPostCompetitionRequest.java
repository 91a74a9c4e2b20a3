package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Request to post a competition result. Every field is boxed, so any of them may be null when the
 * client leaves it out.
 */
public class FacebookPostCompetitionRequest {

	/**
	 * session id
	 */
	private Integer globalSessionId;

	/**
	 * competition id
	 */
	private Integer globalCompetitionId;

	/**
	 * rank
	 */
	private Integer rank;

	/**
	 * should map be shown
	 */
	private Boolean showMapOnPost;

	/**
	 * language for post
	 */
	private String language;

	/**
	 * metric | imperial
	 */
	private Boolean metric;

	/**
	 * @return the globalSessionId
	 */
	public Integer getGlobalSessionId() {
		return globalSessionId;
	}

	/**
	 * @param globalSessionId the globalSessionId to set
	 */
	public void setGlobalSessionId(Integer globalSessionId) {
		this.globalSessionId = globalSessionId;
	}

	/**
	 * @return the globalCompetitionId
	 */
	public Integer getGlobalCompetitionId() {
		return globalCompetitionId;
	}

	/**
	 * @param globalCompetitionId the globalCompetitionId to set
	 */
	public void setGlobalCompetitionId(Integer globalCompetitionId) {
		this.globalCompetitionId = globalCompetitionId;
	}

	/**
	 * @return the rank
	 */
	public Integer getRank() {
		return rank;
	}

	/**
	 * @param rank the rank to set
	 */
	public void setRank(Integer rank) {
		this.rank = rank;
	}

	/**
	 * @return the showMapOnPost
	 */
	public Boolean getShowMapOnPost() {
		return showMapOnPost;
	}

	/**
	 * @param showMapOnPost the showMapOnPost to set
	 */
	public void setShowMapOnPost(Boolean showMapOnPost) {
		this.showMapOnPost = showMapOnPost;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @return the metric
	 */
	public Boolean getMetric() {
		return metric;
	}

	/**
	 * @param metric the metric to set
	 */
	public void setMetric(Boolean metric) {
		this.metric = metric;
	}

	@Override
	public String toString() {
		return "FacebookPostCompetitionRequest [globalSessionId="
				+ globalSessionId + ", globalCompetitionId="
				+ globalCompetitionId + ", rank=" + rank + ", showMapOnPost="
				+ showMapOnPost + ", language=" + language + ", metric="
				+ metric + "]";
	}

}
