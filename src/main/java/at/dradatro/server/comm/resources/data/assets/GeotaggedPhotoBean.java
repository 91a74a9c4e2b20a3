package at.dradatro.server.comm.resources.data.assets;

/**
 * A photo taken during a session, with where and when in the session it was taken;
 * uploaded as a multipart asset.
 */
public class GeotaggedPhotoBean {
	private java.io.File photoFile;
	private Long serverSessionId;
	private String sampleId;
	private Double longitude;
	private Double latitude;
	private Long timestamp;
	private Integer distance;
	private Long duration;
	private String note;
	private Integer photoWidth;
	private Integer photoHeight;

	public GeotaggedPhotoBean() {}

	public GeotaggedPhotoBean(java.io.File photoFile, long serverSessionId, double longitude, double latitude, long timestamp,
			int distance, long duration, String note, int photoWidth, int photoHeight) {
		this.photoFile = photoFile;
		this.serverSessionId = serverSessionId;
		this.longitude = longitude;
		this.latitude = latitude;
		this.timestamp = timestamp;
		this.distance = distance;
		this.duration = duration;
		this.note = note;
		this.photoWidth = photoWidth;
		this.photoHeight = photoHeight;
	}

	public java.io.File getPhotoFile() {
		return photoFile;
	}

	public void setPhotoFile(java.io.File photoFile) {
		this.photoFile = photoFile;
	}

	public Long getServerSessionId() {
		return serverSessionId;
	}

	public void setServerSessionId(Long serverSessionId) {
		this.serverSessionId = serverSessionId;
	}

	public String getSampleId() {
		return sampleId;
	}

	public void setSampleId(String sampleId) {
		this.sampleId = sampleId;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getPhotoWidth() {
		return photoWidth;
	}

	public void setPhotoWidth(Integer photoWidth) {
		this.photoWidth = photoWidth;
	}

	public Integer getPhotoHeight() {
		return photoHeight;
	}

	public void setPhotoHeight(Integer photoHeight) {
		this.photoHeight = photoHeight;
	}
}
