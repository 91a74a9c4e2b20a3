package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Data of a shared sport session.
 */
public class PostSportSessionRequestData {
	private Long sessionId;
	private Long userId;
	private String message;

	public PostSportSessionRequestData() {}

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
