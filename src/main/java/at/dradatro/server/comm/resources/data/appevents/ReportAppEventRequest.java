package at.dradatro.server.comm.resources.data.appevents;

/**
 * App event report sent to the backend; the udid is filled with the device token when empty.
 */
public class ReportAppEventRequest {
	private String udid;
	private String eventName;
	private Long timestamp;

	public ReportAppEventRequest() {}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
}
