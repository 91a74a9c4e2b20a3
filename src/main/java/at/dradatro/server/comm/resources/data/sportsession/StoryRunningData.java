/*
 * Wraps a single nullable story run key string with a getter, a setter and a toString that prints
 * it.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class StoryRunningData {

	private String storyRunKey;

	public String getStoryRunKey() {
		return storyRunKey;
	}

	public void setStoryRunKey(String storyRunKey) {
		this.storyRunKey = storyRunKey;
	}

	@Override
	public String toString() {
		return "StoryRunningData [storyRunKey=" + storyRunKey + "]";
	}
}
