/*
 * Plain data holder for one notification: a type, title, text, image URL, target URL, an action
 * link with its display name, and a long date. It can be built all at once through the
 * eight-argument constructor, or built empty and filled through setters. Getters return the stored
 * values unchanged, and no field is checked, so null strings and any long date pass through as
 * given.
 */
package at.dradatro.server.comm.resources.data.notifications;

public class Notification {

	private String notificationType;
	private String notificationText;
	private String notificationTitle;
	private String notificationImageUrl;
	private String notificationUrl;
	private String actionLink;
	private String actionLinkName;
	/**
	 * Stored as a raw long with no unit or format enforced here. It stays 0 when the no-argument
	 * constructor is used and setDate is never called.
	 */
	private long date;
	
	/**
	 * Leaves every string field null and date at 0, so the setters must fill whatever callers
	 * need.
	 */
	public Notification() {	}

	/**
	 * Arguments are assigned by position in this order, so swapping two string arguments at a call
	 * site still compiles but stores the values in the wrong fields.
	 */
	public Notification(String notificationType, String notificationText, String notificationTitle, String notificationImageUrl, String notificationUrl, String actionLink, String actionLinkName, long date) {
		this.notificationType = notificationType;
		this.notificationText = notificationText;
		this.notificationTitle = notificationTitle;
		this.notificationImageUrl = notificationImageUrl;
		this.notificationUrl = notificationUrl;
		this.actionLink = actionLink;
		this.actionLinkName = actionLinkName;
		this.date = date;
	}

	/**
	 * @param notificationType the notificationType to set
	 */
	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	/**
	 * @return the notificationType
	 */
	public String getNotificationType() {
		return notificationType;
	}

	/**
	 * @param notificationText the notificationText to set
	 */
	public void setNotificationText(String notificationText) {
		this.notificationText = notificationText;
	}

	/**
	 * @return the notificationText
	 */
	public String getNotificationText() {
		return notificationText;
	}

	/**
	 * @param notificationImageUrl the notificationImageUrl to set
	 */
	public void setNotificationImageUrl(String notificationImageUrl) {
		this.notificationImageUrl = notificationImageUrl;
	}

	/**
	 * @return the notificationImageUrl
	 */
	public String getNotificationImageUrl() {
		return notificationImageUrl;
	}

	public void setActionLink(String actionLink) {
		this.actionLink = actionLink;
	}

	public String getActionLink() {
		return actionLink;
	}
	
	public void setActionLinkName(String actionLinkName) {
		this.actionLinkName = actionLinkName;
	}
	
	public String getActionLinkName() {
		return actionLinkName;
	}

	public void setNotificationTitle(String notificationTitle) {
		this.notificationTitle = notificationTitle;
	}

	public String getNotificationTitle() {
		return notificationTitle;
	}

	public void setNotificationUrl(String notificationUrl) {
		this.notificationUrl = notificationUrl;
	}

	public String getNotificationUrl() {
		return notificationUrl;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public long getDate() {
		return date;
	}

	@Override
	public String toString() {
		// Lists all eight fields, and unset strings appear as the text null, so partly filled
		// instances can be logged without failing.
		return "Notification [notificationType=" + notificationType
				+ ", notificationText=" + notificationText
				+ ", notificationTitle=" + notificationTitle
				+ ", notificationImageUrl=" + notificationImageUrl
				+ ", notificationUrl=" + notificationUrl + ", actionLink="
				+ actionLink + ", actionLinkName=" + actionLinkName + ", date="
				+ date + "]";
	}
}
