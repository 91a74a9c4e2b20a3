package at.dradatro.server.comm.resources.data.gamification;

/**
 * One value of a gamification state (key and value).
 */
public class GamificationResponseResourceStateValues {
	private String key;
	private String value;

	public GamificationResponseResourceStateValues() {}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
