package at.dradatro.server.comm.resources.data.gamification;

/**
 * Which kind of gamification results the server should reply with.
 */
public class GamificationReplyWithType {
	private Boolean include;
	private String type;

	public GamificationReplyWithType() {}

	public Boolean getInclude() {
		return include;
	}

	public void setInclude(Boolean include) {
		this.include = include;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
