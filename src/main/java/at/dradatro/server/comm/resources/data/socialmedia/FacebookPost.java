package at.dradatro.server.comm.resources.data.socialmedia;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Facebook post payload. Every field is a reference type and may be null, including the boxed flag
 * and the feeling id.
 */
public class FacebookPost implements Serializable {

	/**
	 * Fixed so that serialized posts stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = -6872927883519173233L;
	private String name;
	private String link;
	private String caption;
	private String description;
	private String picture;
	private String message;
	private String properties;
	private List<FacebookActionLink> actions;
	private String course;
	/**
	 * Gson reads and writes this field under the snake_case key sport_activity. The other fields
	 * keep their Java names.
	 */
	@SerializedName("sport_activity")
	private String sportActivity;
	/**
	 * Boxed, so null means not given, which is separate from false.
	 */
	private Boolean fbExplicitlyShared;
	private String measurement;
	private String endTime;
	/**
	 * Boxed Long, so null means no feeling was set.
	 */
	private Long fbFeeling;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @param link the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the picture
	 */
	public String getPicture() {
		return picture;
	}

	/**
	 * @param picture the picture to set
	 */
	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the actions
	 */
	public List<FacebookActionLink> getActions() {
		// Returns the stored list itself, so changes made by the caller show up in this post.
		return actions;
	}

	/**
	 * @param actions the actions to set
	 */
	public void setActions(List<FacebookActionLink> actions) {
		this.actions = actions;
	}

	/**
	 * @return the properties
	 */
	public String getProperties() {
		return properties;
	}

	/**
	 * @param properties the properties to set
	 */
	public void setProperties(String properties) {
		this.properties = properties;
	}

	public String getCourse() {
		return course;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	/**
	 * @return the sportActivity
	 */
	public String getSportActivity() {
		return sportActivity;
	}

	/**
	 * @param sportActivity the sportActivity to set
	 */
	public void setSportActivity(String sportActivity) {
		this.sportActivity = sportActivity;
	}

	/**
	 * @return the fbExplicitlyShared
	 */
	public Boolean getFbExplicitlyShared() {
		return fbExplicitlyShared;
	}

	/**
	 * @param fbExplicitlyShared the fbExplicitlyShared to set
	 */
	public void setFbExplicitlyShared(Boolean fbExplicitlyShared) {
		this.fbExplicitlyShared = fbExplicitlyShared;
	}

	/**
	 * @return the measurement
	 */
	public String getMeasurement() {
		return measurement;
	}

	/**
	 * @param measurement the measurement to set
	 */
	public void setMeasurement(String measurement) {
		this.measurement = measurement;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the fbFeeling
	 */
	public Long getFbFeeling() {
		return fbFeeling;
	}

	/**
	 * @param fbFeeling the fbFeeling to set
	 */
	public void setFbFeeling(Long fbFeeling) {
		this.fbFeeling = fbFeeling;
	}

	/**
	 * Lists every field, including the message text and the link, so log output holds the whole
	 * post content.
	 */
	@Override
	public String toString() {
		return "FacebookPost [name=" + name + ", link=" + link + ", caption="
				+ caption + ", description=" + description + ", picture="
				+ picture + ", message=" + message + ", properties="
				+ properties + ", actions=" + actions + ", course=" + course
				+ ", sportActivity=" + sportActivity + ", fbExplicitlyShared="
				+ fbExplicitlyShared + ", measurement=" + measurement
				+ ", endTime=" + endTime + ", fbFeeling=" + fbFeeling + "]";
	}

}
