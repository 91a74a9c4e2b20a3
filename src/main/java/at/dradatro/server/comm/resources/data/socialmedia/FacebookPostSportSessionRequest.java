package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Request to post a sport session. Every field is boxed or an object, so all of them may be null.
 */
public class FacebookPostSportSessionRequest {

	/**
	 * session id
	 */
	private Integer globalSessionId;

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
	 * whether the training plan has been finished
	 */
	private Boolean trainingPlanFinished;

	/**
	 * Optional extra session data, which may be null.
	 */
	private PostSportSessionRequestData data;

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

	public PostSportSessionRequestData getData() {
		return data;
	}

	public void setData(PostSportSessionRequestData data) {
		this.data = data;
	}

	public Boolean getTrainingPlanFinished() {
		return trainingPlanFinished;
	}

	public void setTrainingPlanFinished(Boolean trainingPlanFinished) {
		this.trainingPlanFinished = trainingPlanFinished;
	}

	/**
	 * Guards the call so that a missing data object prints as null instead of throwing.
	 */
	@Override
	public String toString() {
		return "FacebookPostSportSessionRequest [globalSessionId=" + globalSessionId + ", showMapOnPost=" + showMapOnPost + ", language=" + language + ", metric=" + metric + ", trainingPlanFinished=" + trainingPlanFinished + ", data=" + (data != null ? data.toString() : "null") + "]";
	}

}
