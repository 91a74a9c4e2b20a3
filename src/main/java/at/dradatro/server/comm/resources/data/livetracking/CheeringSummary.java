/*
 * Pairs a count of friends with a count of cheerings. The no-argument constructor leaves both
 * counts null, and the two-argument one fills them.
 */
package at.dradatro.server.comm.resources.data.livetracking;

public class CheeringSummary {

	private Integer noOfFriends;

	private Integer noOfCheerings;
	
	public CheeringSummary(){
		
	}
	
	/**
	 * The int arguments are autoboxed into the Integer fields, so this constructor never leaves a
	 * count null.
	 */
	public CheeringSummary(int noOfFriends, int noOfCheerings) {
		this.noOfFriends=noOfFriends;
		this.noOfCheerings=noOfCheerings;
	}
	
	public Integer getNoOfFriends() {
		return noOfFriends;
	}
	public void setNoOfFriends(Integer noOfFriends) {
		this.noOfFriends = noOfFriends;
	}
	public Integer getNoOfCheerings() {
		return noOfCheerings;
	}
	public void setNoOfCheerings(Integer noOfCheerings) {
		this.noOfCheerings = noOfCheerings;
	}
	
}
