package at.dradatro.server.comm.resources.data.competition;

/**
 * Base for competition data; fields are protected so subclasses such as CompetitionDataDetails
 * read them directly.
 */
public class CompetitionDataBasic {

	protected int id;
	protected Integer statusId;
	
	public CompetitionDataBasic() {}
	public CompetitionDataBasic(int id, Integer statusId) {
		this.id = id;
		this.statusId = statusId;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	
	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}
	public Integer getStatusId() {
		return statusId;
	}
}
