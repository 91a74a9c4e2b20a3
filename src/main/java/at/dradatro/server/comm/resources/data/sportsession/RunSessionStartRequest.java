/*
 * Holds the values a client sends when a run session begins: start time, sport type, cheering and
 * sharing switches, social tokens and ids, an optional route, a sample id and extended data. Every
 * field is a nullable wrapper or reference with a plain getter and setter, so a field missing from
 * the request stays null instead of taking a primitive default. toString lists every field in
 * declaration order for logging.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class RunSessionStartRequest {
	private Long startTime;
	private Integer sportTypeId;
	/**
	 * Declared together but set and read independently; null means the client did not send that
	 * switch.
	 */
	private Boolean allowCheering, shareOnlyWithFriends;
	private String fbAccessToken;
	/**
	 * A nullable flag, so a reader must handle null as well as true and false.
	 */
	private Boolean requestRetry;
	private String routeId;
	private ExtendedSportSessionData extendedData;
	private String sampleId;
	private String fbMessageId;
	private String sharingToken;

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Integer getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public void setAllowCheering(Boolean allowCheering) {
		this.allowCheering = allowCheering;
	}

	public Boolean getAllowCheering() {
		return allowCheering;
	}

	public void setShareOnlyWithFriends(Boolean shareOnlyWithFriends) {
		this.shareOnlyWithFriends = shareOnlyWithFriends;
	}

	public Boolean getShareOnlyWithFriends() {
		return shareOnlyWithFriends;
	}

	public void setFbAccessToken(String fbAccessToken) {
		this.fbAccessToken = fbAccessToken;
	}

	public String getFbAccessToken() {
		return fbAccessToken;
	}

	public Boolean getRequestRetry() {
		return requestRetry;
	}

	public void setRequestRetry(Boolean requestRetry) {
		this.requestRetry = requestRetry;
	}

	public String getRouteId() {
		return routeId;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public ExtendedSportSessionData getExtendedData() {
		return extendedData;
	}

	public void setExtendedData(ExtendedSportSessionData extendedData) {
		this.extendedData = extendedData;
	}

	public String getSampleId() {
		return sampleId;
	}

	public void setSampleId(String sampleId) {
		this.sampleId = sampleId;
	}

	public String getFbMessageId() {
		return fbMessageId;
	}

	public void setFbMessageId(String fbMessageId) {
		this.fbMessageId = fbMessageId;
	}

	public String getSharingToken() {
		return sharingToken;
	}

	public void setSharingToken(String sharingToken) {
		this.sharingToken = sharingToken;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes, so an empty string prints as '' and a null
		// one prints as 'null'; numbers and flags are unquoted, and extendedData prints through
		// its own toString.
		return "RunSessionStartRequest{" +
				"startTime=" + startTime +
				", sportTypeId=" + sportTypeId +
				", allowCheering=" + allowCheering +
				", shareOnlyWithFriends=" + shareOnlyWithFriends +
				", fbAccessToken='" + fbAccessToken + '\'' +
				", requestRetry=" + requestRetry +
				", routeId='" + routeId + '\'' +
				", extendedData=" + extendedData +
				", sampleId='" + sampleId + '\'' +
				", fbMessageId='" + fbMessageId + '\'' +
				", sharingToken='" + sharingToken + '\'' +
				'}';
	}
}
