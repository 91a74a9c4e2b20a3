package at.dradatro.server.comm.resources.data.gamification;

/**
 * Texts of a gamification resource in the user's language.
 */
public class GamificationResponseResourceTranslations {
	private String name;
	private String description;
	private String reachedDescription;

	public GamificationResponseResourceTranslations() {}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReachedDescription() {
		return reachedDescription;
	}

	public void setReachedDescription(String reachedDescription) {
		this.reachedDescription = reachedDescription;
	}
}
